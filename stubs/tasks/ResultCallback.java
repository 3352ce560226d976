// Stand-in for the Google Play services task result sink (library not served).
package tasks;

import android.os.Bundle;

/** Receives the status code and bundle a remote call answers with. */
public interface ResultCallback {
    void onResult(int status, Bundle result);
}
