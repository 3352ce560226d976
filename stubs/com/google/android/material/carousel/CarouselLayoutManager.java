// Stand-in for Material's CarouselLayoutManager (material 1.2.1 on the build has none), with the member a merged runnable calls.
package com.google.android.material.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A layout manager whose item sizes (keylines) are worked out again on each layout pass. */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Works the keylines out again: asks for a new layout pass. */
    public void e1() {
        requestLayout();
    }
}
