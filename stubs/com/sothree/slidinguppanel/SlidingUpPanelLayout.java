// Stand-in for the SlidingUpPanel library's SlidingUpPanelLayout (a layout whose second child slides up over the first).
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the panel state and places the sliding panel (the second child) for it: fully up when
 * expanded, at the anchor point when anchored, showing only its top panelHeight pixels when
 * collapsed, and out of sight when hidden.
 */
public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    private PanelState panelState = PanelState.COLLAPSED;
    private float anchorPoint = 1.0f;
    private boolean touchEnabled = true;
    private int panelHeight;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        panelState = state;
        placePanel();
    }

    /** Fraction of the panel's height (0 to 1) that shows when anchored; 1 means fully up. */
    public float getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            placePanel();
        }
    }

    public boolean isTouchEnabled() {
        return touchEnabled && getChildCount() > 1;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        placePanel();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placePanel();
    }

    private void placePanel() {
        if (getChildCount() < 2) {
            return;
        }
        View panel = getChildAt(1);
        int height = panel.getHeight();
        float offset;
        switch (panelState) {
            case EXPANDED:
                offset = 0;
                break;
            case ANCHORED:
                offset = height * (1 - anchorPoint);
                break;
            case HIDDEN:
                offset = height;
                break;
            default:
                offset = Math.max(0, height - panelHeight);
                break;
        }
        panel.setTranslationY(offset);
    }
}
