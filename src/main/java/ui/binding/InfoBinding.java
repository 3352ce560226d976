/*
 * Holds a LinearLayout root and its PullRefreshHeader child. There is no inflate method, so the
 * caller must find both views and pass them in.
 */
package ui.binding;

import app.header.PullRefreshHeader;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class InfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PullRefreshHeader header;

    public InfoBinding(@NonNull LinearLayout rootView, @NonNull PullRefreshHeader header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
