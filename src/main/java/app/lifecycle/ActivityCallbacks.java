package app.lifecycle;

import android.app.Activity;

/** Told when an activity becomes visible, to wait for its first drawn frame. */
public interface ActivityCallbacks {

    void onActivityVisible(Activity activity);
}
