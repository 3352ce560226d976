/*
 * Mutable box for a Cursor that starts as null; both constructors leave it unset, and the int
 * argument is ignored.
 */
package app.runtime;

import android.database.Cursor;

public final class CursorHolder {

    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(int unused) {
    }
}
