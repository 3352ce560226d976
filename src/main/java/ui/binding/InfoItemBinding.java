package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/** Views of the app launch/install splash: the app's icon, its id and name, and a progress bar. */
public final class InfoItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView appIdText;

    @NonNull
    public final TextView title;

    public InfoItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon, @NonNull ProgressBar progressBar,
            @NonNull TextView appIdText, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.progressBar = progressBar;
        this.appIdText = appIdText;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
