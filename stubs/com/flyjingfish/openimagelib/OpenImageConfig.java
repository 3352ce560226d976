// Stand-in for OpenImage's OpenImageConfig (library not served): settings shared by every previewer.
package com.flyjingfish.openimagelib;

public final class OpenImageConfig {
    private static final OpenImageConfig INSTANCE = new OpenImageConfig();

    /** Whether very tall or wide pictures get the long-image zoom. */
    public boolean longImageEnabled = true;
    /** A picture counts as long when its scaled long side passes this many view sides. */
    public float longImageRatio = 3f;

    private OpenImageConfig() {
    }

    public static OpenImageConfig getInstance() {
        return INSTANCE;
    }
}
