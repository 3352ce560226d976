// Stand-in for a Google Play services cast internal class (library not served), kept under the compiled name the app uses: keeps the mappings the cast service sends.
package com.google.android.gms.internal.cast;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private static final Map<String, Bundle> MAPPINGS = new HashMap<>();

    /** Stores the bundle found under key in extras; a missing key leaves the old mapping. */
    public static synchronized void a(String key, Bundle extras) {
        if (extras != null) {
            Bundle mapping = extras.getBundle(key);
            if (mapping != null) {
                MAPPINGS.put(key, mapping);
            }
        }
    }
}
