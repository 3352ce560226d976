package app.hook;

import com.android.internal.os.IResultReceiver;

import autofillcompat.AutofillDispatcher;

/**
 * Guests get no autofill service of their own: an autofill query is answered at once, with code
 * 0 and no data, through the IResultReceiver among its arguments.
 */
public final class AutofillHook {
    private AutofillHook() {
    }

    /** Answers the first result receiver in args; returns whether there was one. */
    public static boolean processArgs(Object[] args) {
        if (args == null) {
            return false;
        }
        for (Object arg : args) {
            if (arg instanceof IResultReceiver) {
                AutofillDispatcher.dispatch(arg, 0, null);
                return true;
            }
        }
        return false;
    }
}
