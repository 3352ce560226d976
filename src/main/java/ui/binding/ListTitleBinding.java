/*
 * Holds a LinearLayout root with a RecyclerView and a TitleBar, both passed in by the caller. The
 * @NonNull marks are annotations only, and the constructor stores whatever it receives.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ListTitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TitleBar titleBar;

    public ListTitleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.list = list;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
