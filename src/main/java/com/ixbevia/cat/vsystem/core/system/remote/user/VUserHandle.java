package com.ixbevia.cat.vsystem.core.system.remote.user;

/**
 * Virtual user ids, laid out like the framework's: each user owns a range of 100000 uids.
 */
public final class VUserHandle {

    public static final int PER_USER_RANGE = 100000;

    private VUserHandle() {
    }

    public static int getUid(int userId, int appId) {
        return userId * PER_USER_RANGE + (appId % PER_USER_RANGE);
    }
}
