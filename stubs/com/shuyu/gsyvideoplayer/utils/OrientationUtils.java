// Stand-in for GSYVideoPlayer's OrientationUtils (library not served): turns the screen for full-screen video.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationUtils {
    /** How long the screen takes to turn back, in ms; callers wait this long before acting. */
    private static final int ROTATE_DELAY_MS = 500;

    private final Activity activity;
    private boolean landscape;

    public OrientationUtils(Activity activity) {
        this.activity = activity;
    }

    public void resolveByClick() {
        landscape = !landscape;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Turns back to portrait; returns how long to wait for it, 0 when already portrait. */
    public int backToProtVideo() {
        if (!landscape) {
            return 0;
        }
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return ROTATE_DELAY_MS;
    }
}
