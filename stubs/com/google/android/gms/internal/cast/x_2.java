// Stand-in for a Google Play services cast internal class (library not served), kept under the compiled name the app uses: holds the last session state.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.SessionState;

import callback.ChangeNotifier;

public class x_2 {
    /** The latest session state. */
    public SessionState h;
    /** Told after h changes; may be null. */
    public ChangeNotifier g;
}
