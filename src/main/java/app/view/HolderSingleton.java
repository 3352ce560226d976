/*
 * Lazily creates one shared ContextHolder under a lock on INSTANCE, so concurrent first calls
 * build it once; every later call returns that holder and ignores its argument.
 */
package app.view;

import android.content.Context;

public final class HolderSingleton {
    public static final HolderSingleton INSTANCE = new HolderSingleton();

    public ContextHolder holder;

    public HolderSingleton() {
      this.holder = null;
    }

    public static final ContextHolder getHolder(Context context) {
        synchronized (INSTANCE) {
        if (INSTANCE.holder == null) {
            // The application context is preferred; the caller's own context is used only when it
            // returns null.
            Context context2 = context.getApplicationContext();
            if (context2 == null) {
                context2 = context;
            }
            INSTANCE.holder = new ContextHolder(context2);
        }
        return INSTANCE.holder;
        }
    }
}
