package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public final class FrameListBinding implements Q2.a_2 {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MultipleStatusView statusView;

    public FrameListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull MultipleStatusView statusView) {
        this.rootView = rootView;
        this.list = list;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public final View b() {
        return this.rootView;
    }
}
