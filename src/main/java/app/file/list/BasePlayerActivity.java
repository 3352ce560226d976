package app.file.list;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Base of the vault's list screens: the subclass builds its views once the activity is created and
 * refreshes its list each time the screen comes back to the front.
 */
public abstract class BasePlayerActivity extends BaseActivity {

    /** Builds the screen's views and wires its observers; called once from onCreate. */
    public abstract void initViews();

    /** Redraws the list, e.g. after another screen changed items' state. */
    public abstract void refreshUi();

    /** Name the screen is reported under; subclasses may add detail to it. */
    public String getTrackingName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }
}
