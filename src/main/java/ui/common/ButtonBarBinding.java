package ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The password screen's keypad section: a title and the clear (2131362014) and set/change
 * (2131362015) buttons; the title is 2131362016.
 */
public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button clearButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    public ButtonBarBinding(@NonNull LinearLayout root, @NonNull Button clearButton, @NonNull Button actionButton, @NonNull TextView titleText) {
        this.root = root;
        this.clearButton = clearButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
