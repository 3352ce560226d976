package app.profileowner;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.UncheckedIOException;

import base.BaseActivity;

/**
 * A window-less command endpoint: the int extra event_action_custom names the action, and the
 * subclass carries it out (and finishes) in onCustomAction. Intents that arrive while it is open
 * are handled the same way.
 */
public abstract class CustomActionActivity extends BaseActivity {
    public static final String EXTRA_ACTION = "event_action_custom";

    /** A payload that fails to parse is thrown out of the activity, as an unchecked error. */
    public abstract void onCustomAction(Intent intent, int customActionId) throws IOException;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatch(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        dispatch(intent);
    }

    private void dispatch(Intent intent) {
        if (intent != null) {
            try {
                onCustomAction(intent, intent.getIntExtra(EXTRA_ACTION, -1));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
