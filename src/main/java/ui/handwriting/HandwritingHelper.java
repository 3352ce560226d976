/*
 * On API 34 and later, marks an EditText as a handwriting delegate.
 */
package ui.handwriting;

import android.widget.EditText;

public final class HandwritingHelper {
    public static void enableHandwriting(EditText editText) {
        // Handwriting delegation exists from API 34; earlier devices keep plain input.
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            editText.setIsHandwritingDelegate(true);
        }
    }
}
