package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding implements Q2.a_2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView first;

    @NonNull
    public final TextView second;

    public TextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView first, @NonNull TextView second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public final View b() {
        return this.rootView;
    }
}
