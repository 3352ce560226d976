/*
 * Turns the View-based getOffset of OffsetSource into a typed computeOffset through an unchecked
 * cast, so callers should only pass views that canScroll accepted.
 */
package app.scroll;

import android.view.View;

import app.offset.OffsetSource;

public abstract class OffsetCalculator<V> implements OffsetSource {

    public abstract int computeOffset(V originView, boolean isReverse);

    @Override
    public final int getOffset(View originView, boolean isReverse) {
        V view = (V) originView;
        return computeOffset(view, isReverse);
    }

}
