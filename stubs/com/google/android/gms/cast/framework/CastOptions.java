// Stand-in for Google Play services Cast framework com.google.android.gms.cast.framework.CastOptions (not served).
package com.google.android.gms.cast.framework;

/** The app's cast configuration: its receiver application id and whether the output switcher is on. */
public final class CastOptions {
    public final String appId;
    public final boolean outputSwitcherEnabled;

    public CastOptions(String appId, boolean outputSwitcherEnabled) {
        this.appId = appId;
        this.outputSwitcherEnabled = outputSwitcherEnabled;
    }
}
