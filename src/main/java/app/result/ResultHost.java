package app.result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** A page that handles the results of the screens it starts. */
public interface ResultHost {
    void onActivityResult(ActivityResult result);

    /** Registered with a result launcher; hands every result to its host. */
    final class ResultHostCallback implements ActivityResultCallback<ActivityResult> {
        public final ResultHost host;

        public ResultHostCallback(ResultHost host) {
            this.host = host;
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            host.onActivityResult(result);
        }
    }
}
