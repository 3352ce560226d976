package app.offset;

import android.view.View;

/** Measures how far a scrolling view is from one of its ends. */
public interface OffsetSource {

    /** Whether the view is of the handled kind and has content to measure. */
    boolean canScroll(View view);

    /**
     * The distance already scrolled from the top when isReverse, else the distance still left
     * below the view's bottom.
     */
    int getOffset(View view, boolean isReverse);
}
