package com.ixbevia.cat.vsystem.core.system.remote.pm.state;

/**
 * One user's flags for one package. enabledState takes the PackageManager
 * COMPONENT_ENABLED_STATE_* values (0 = default).
 */
public final class VPackageState {
    public int enabledState;
    public boolean installed;
    public boolean stopped;
    public boolean hidden;
}
