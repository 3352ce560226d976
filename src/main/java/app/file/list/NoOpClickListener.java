/*
 * Click listener whose onClick does nothing. Setting it makes a view clickable, so it takes taps
 * without acting on them.
 */
package app.file.list;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
