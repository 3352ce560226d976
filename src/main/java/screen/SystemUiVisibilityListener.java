package screen;

import android.app.Activity;
import android.view.View;

/**
 * Keeps a full-screen activity immersive: when the system bars come back (e.g. after a swipe),
 * the immersive-sticky flags are set again.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    // HIDE_NAVIGATION | FULLSCREEN | LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN | IMMERSIVE_STICKY
    private static final int IMMERSIVE_FLAGS = 5894;

    public final Activity activity;

    public SystemUiVisibilityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }
}
