package com.ixbevia.cat.vsystem.core.system.app;

/**
 * Identity of the guest app running in this process: the virtual user it runs as and its app id
 * (the uid within that user).
 */
public final class VClientInfo {

    public final int userId;
    public final int appId;

    public VClientInfo(int userId, int appId) {
        this.userId = userId;
        this.appId = appId;
    }
}
