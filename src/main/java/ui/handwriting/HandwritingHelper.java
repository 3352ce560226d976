package ui.handwriting;

import android.widget.EditText;

public final class HandwritingHelper {
    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }
}
