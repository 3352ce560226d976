package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class InfoBinding implements Q2.a_2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProfileHeaderBinding header;

    public InfoBinding(@NonNull LinearLayout rootView, @NonNull ProfileHeaderBinding header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public final View b() {
        return this.rootView;
    }
}
