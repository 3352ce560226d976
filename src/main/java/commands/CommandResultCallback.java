package commands;

import android.util.Log;

import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Told how a custom session command sent by its action ended; nobody waits for the result, so an
 * unsuccessful one is only logged.
 */
public final class CommandResultCallback implements FutureCallback<SessionResult> {
    private static final String TAG = "CommandResultCallback";
    public final String action;

    public CommandResultCallback(String action) {
        this.action = action;
    }

    @Override
    public void onSuccess(SessionResult result) {
        if (result != null && result.resultCode != SessionResult.RESULT_SUCCESS) {
            Log.w(TAG, "Custom command " + action + " ended with result code " + result.resultCode);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w(TAG, "Custom command " + action + " failed: " + t.getMessage(), t);
    }
}
