// Stand-in for Google Play services Cast com.google.android.gms.cast.internal.Logger (not served).
package com.google.android.gms.cast.internal;

import android.util.Log;

import java.util.Locale;

/** A tagged logger whose messages are format strings. */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(Locale.ROOT, message, args);
    }

    public void debug(String message, Object... args) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, format(message, args));
        }
    }
}
