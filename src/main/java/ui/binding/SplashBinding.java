package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.cat.system.demo.R;
import com.xuexiang.xui.widget.progress.CircleProgressView;

/**
 * Splash screen: launcher icon, circular progress and the progress number.
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CircleProgressView progressView;

    @NonNull
    public final TextView statusText;

    public SplashBinding(@NonNull RelativeLayout root, @NonNull ImageView icon, @NonNull CircleProgressView progressView, @NonNull TextView statusText) {
        this.root = root;
        this.icon = icon;
        this.progressView = progressView;
        this.statusText = statusText;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_splash, null, false);
        return new SplashBinding((RelativeLayout) view, (ImageView) view.findViewById(R.id.icon),
                (CircleProgressView) view.findViewById(R.id.progress_view), (TextView) view.findViewById(R.id.status_text));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
