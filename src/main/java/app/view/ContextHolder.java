/*
 * Wraps one Android Context, fixed at construction, for shared use.
 */
package app.view;

import android.content.Context;

public final class ContextHolder {
    
    public final Context context;

    public ContextHolder(Context c) {
        this.context = c;
    }
}
