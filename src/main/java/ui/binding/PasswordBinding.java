package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.actionbar.TitleBar;

import ui.common.ButtonBarBinding;

/**
 * The password screen (layout 2131558446): the code input section, the keypad section and the
 * title bar.
 */
public final class PasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final InputCodeBinding inputSection;

    @NonNull
    public final ButtonBarBinding keypadSection;

    @NonNull
    public final TitleBar titleBar;

    public PasswordBinding(@NonNull LinearLayout root, @NonNull InputCodeBinding inputSection, @NonNull ButtonBarBinding keypadSection, @NonNull TitleBar titleBar) {
        this.root = root;
        this.inputSection = inputSection;
        this.keypadSection = keypadSection;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
