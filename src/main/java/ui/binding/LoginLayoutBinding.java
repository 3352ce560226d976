package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The first-run agreement screen (layout 2131558438); built by MiscObjectFactory kind 1.
 */
public final class LoginLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final ImageView skipButton;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final RelativeLayout circleLayout;

    @NonNull
    public final TextView formTitle;

    @NonNull
    public final TextView formDesc;

    public LoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton, @NonNull ImageView skipButton,
            @NonNull ImageView topImage, @NonNull RelativeLayout circleLayout, @NonNull TextView formTitle,
            @NonNull TextView formDesc) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.skipButton = skipButton;
        this.topImage = topImage;
        this.circleLayout = circleLayout;
        this.formTitle = formTitle;
        this.formDesc = formDesc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
