package app.ui.bridge;

import android.view.View;

import app.viewer.ViewHolder;

/** Makes a new holder for the view of one previewer page. */
public interface ViewProvider {
    ViewHolder<? extends View> getTarget();
}
