package app.viewer;

import android.view.View;

/** Holds the view that one page of the previewer shows; set when the page's view is made. */
public abstract class ViewHolder<V extends View> {
    public V view;
}
