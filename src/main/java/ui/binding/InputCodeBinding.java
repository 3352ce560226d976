/*
 * Holds a code-entry layout: a LinearLayout root with an InputCodeView and a hint TextView. All
 * three views come from the caller because no inflate method is defined here.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixbevia.cat.system.demo.widget.InputCodeView;

public final class InputCodeBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final InputCodeView codeInput;

    @NonNull
    public final TextView hint;

    public InputCodeBinding(@NonNull LinearLayout rootView, @NonNull InputCodeView codeInput, @NonNull TextView hint) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.hint = hint;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
