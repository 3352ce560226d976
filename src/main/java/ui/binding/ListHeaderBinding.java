/*
 * Holds a RelativeLayout root with a PullRefreshHeader and a RecyclerView, both passed in by the
 * caller. The @NonNull marks are annotations only, and the constructor stores whatever it
 * receives.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.header.PullRefreshHeader;

public final class ListHeaderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final PullRefreshHeader header;

    @NonNull
    public final RecyclerView list;

    public ListHeaderBinding(@NonNull RelativeLayout rootView, @NonNull PullRefreshHeader header, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
