package app.binding;

import android.view.View;

/** A holder of an inflated layout, giving its root view. */
public interface LayoutBinding {
    View getView();
}
