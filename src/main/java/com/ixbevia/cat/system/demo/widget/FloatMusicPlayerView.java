/*
 * Lets a finger grabbed inside dragArea move the whole panel across the screen and then settle it
 * against the left or right edge. The constructor works out the usable window size once, and
 * clampX and clampY keep positions inside it. dispatchTouchEvent feeds their results to the
 * DragCallback: updatePosition on each move, setExpanded once when a drag starts, and animateTo
 * with the chosen edge on release. The dragging flag carries over between events of one gesture,
 * so later events are handled even outside the handle region.
 */
package com.ixbevia.cat.system.demo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixbevia.cat.system.demo.App;

import drag.DragCallback;
import display.DensityUtil;

/**
 * Floating panel moved by a fixed handle region. It reports moves to DragCallback and, on
 * release, which screen side to settle on.
 */
public class FloatMusicPlayerView extends RelativeLayout {
    /**
     * How far, in pixels, the panel may hang past the left or right screen edge: 32dp.
     */
    public final float edgeMargin;
    /**
     * Touch point at ACTION_DOWN in the view's own coordinates. Raw screen position minus this
     * point gives where the view's top-left must sit for the grab point to stay under the finger.
     */
    public float downX;
    public float downY;

    public DragCallback draggingCallback;

    /**
     * Set once a move passes touchSlop. While it is true, every event takes the drag path, and
     * release clears it.
     */
    public boolean dragging;
    /**
     * Handle region in view-local pixels, from 32dp to 104dp across and from the top down to 72dp.
     */
    public final RectF dragArea;
    /**
     * Usable screen size taken in the constructor; both clamps and the side choice depend on it.
     */
    public int windowWidth;
    public int windowHeight;
    /**
     * One dp in pixels from the system display metrics; the smallest move that starts a drag.
     */
    public final float touchSlop;

    public final int getMCurrentWindowWidth() { return this.windowWidth; }
    public final void setMCurrentWindowWidth(int mCurrentWindowWidth) { this.windowWidth = mCurrentWindowWidth; }
    public final int getMCurrentWindowHeight() { return this.windowHeight; }
    public final void setMCurrentWindowHeight(int mCurrentWindowHeight) { this.windowHeight = mCurrentWindowHeight; }

    public final DragCallback getDraggingCallback() { return this.draggingCallback; }
    public final void setDraggingCallback(DragCallback draggingCallback) { this.draggingCallback = draggingCallback; }

    public FloatMusicPlayerView(Context context) { this(context, null); }

    public FloatMusicPlayerView(Context context, AttributeSet attrs) { this(context,  attrs, 0); }
    public FloatMusicPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, 0);
        this.edgeMargin = DensityUtil.dpToPx(App.instance, 32.0f);
        this.dragArea = new RectF(DensityUtil.dpToPx(App.instance,32.0f), 0.0f, DensityUtil.dpToPx(App.instance, 104.0f), DensityUtil.dpToPx(App.instance, 72.0f));
        this.touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, Resources.getSystem().getDisplayMetrics());
        WindowManager windowManager = (WindowManager) getContext().getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics2);
        // When the real display is no taller than the app's display area, the app metrics are used
        // as they are.
        if (displayMetrics2.heightPixels <= displayMetrics.heightPixels) {
            this.windowHeight = displayMetrics.heightPixels;
            this.windowWidth = displayMetrics.widthPixels;
            return;
        }
        this.windowWidth = displayMetrics.widthPixels;
        // the real display is taller than the usable area, so the navigation bar is subtracted
        int identifier = getContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // A missing resource gives identifier 0, so nothing is subtracted.
        int i = identifier <= 0 ? 0 : getContext().getResources().getDimensionPixelSize(identifier);
        this.windowHeight = displayMetrics2.heightPixels - i;
    }

    /**
     * Allows x from -edgeMargin to windowWidth - width + edgeMargin. For example, windowWidth
     * 1080, width 400 and edgeMargin 84 give a range of -84 to 764.
     */
    public final float clampX( float f) {
        float f2 = this.edgeMargin;
        if (f < (0.0f - f2)) {
            f = 0.0f - f2;
        }
        return f > (this.windowWidth - getWidth() + this.edgeMargin) ? (this.windowWidth - getWidth() + this.edgeMargin) : f;
    }

    /**
     * Keeps y within 0 to windowHeight - height. The upper bound is applied first, so a view
     * taller than the window ends at 0.
     */
    public final float clampY( float f) {
        if (f > ((float) (this.windowHeight - getHeight()))) {
            f = (float) (this.windowHeight - getHeight());
        }
        if (f < 0.0f) {
            return 0.0f;
        }
        return f;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean dispatchTouchEvent( MotionEvent event) {
        boolean z = true;
        // A gesture enters this branch only inside dragArea, but once dragging is set its events
        // keep coming here wherever the finger is.
        if (this.dragging || (this.dragArea.left <= event.getX() && event.getX() <= this.dragArea.right && this.dragArea.top <= event.getY() && event.getY() <= this.dragArea.bottom)) {
            int action = event.getAction();
            if (action == 0) {
                this.downX = event.getX();
                this.downY = event.getY();
                // ACTION_DOWN is not consumed; it falls through to the base dispatch below, so
                // children still see the press.
                this.dragging = false;
            } else if (action != 1) {
                if (action != 2) {
                    if (!(action == 3)) {
                        return super.dispatchTouchEvent(event);
                    }
                } else {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    float f = rawX - this.downX;
                    float f2 = rawY - this.downY;
                    DragCallback draggingCallback2 = this.draggingCallback;
                    if (draggingCallback2 != null) {
                        // The new position is reported on every move, even before the slop is
                        // passed.
                        draggingCallback2.updatePosition((int) clampX(f), (int) clampY(f2));
                    }
                    if (this.dragging) {
                        return super.dispatchTouchEvent(event);
                    }
                    // Slop is measured in view-local coordinates from the down point.
                    if (Math.abs(this.downX - event.getX()) >= ((double) this.touchSlop) || Math.abs(this.downY - event.getY()) >= ((double) this.touchSlop)) {
                        this.dragging = true;
                        float rawX2 = event.getRawX() - this.downX;
                        DragCallback draggingCallback3 = this.draggingCallback;
                        if (draggingCallback3 != null) {
                            // setExpanded gets true when the view's centre lies left of the screen
                            // middle.
                            if (((float) (getWidth() / 2)) + rawX2 >= ((float) (this.windowWidth / 2))) {
                                z = false;
                            }
                            draggingCallback3.setExpanded(z);
                        }
                        return super.dispatchTouchEvent(event);
                    }
                }
            }
            // Reached by ACTION_UP, by ACTION_CANCEL and by a move still inside the slop. Without
            // a drag in progress the event is dispatched normally.
            if (!this.dragging) {
                return super.dispatchTouchEvent(event);
            }
            float rawX3 = event.getRawX() - this.downX;
            float rawY2 = event.getRawY() - this.downY;
            float clampX = clampX(rawX3);
            float clampY = clampY(rawY2);
            // The side comes from the clamped centre. With windowWidth 1080 and width 400, clampX
            // 300 gives 500 < 540, so the panel goes left to target x 0. clampX 400 gives 600, so
            // it goes right to target 1080 - 400 = 680.
            if (clampX + ((float) (getWidth() / 2)) >= ((float) (this.windowWidth / 2))) {
                z = false;
            }
            float width = (float) this.windowWidth - ((float) getWidth());
            if (z) {
                width = 0.0f;
            }
            DragCallback draggingCallback4 = this.draggingCallback;
            if (draggingCallback4 != null) {
                // Arguments are the current x, the target x, the current y and whether the left
                // edge was chosen.
                draggingCallback4.animateTo(clampX, width, clampY, z);
            }
            // Consumes the release with true and resets dragging for the next gesture.
            try {
                return this.dragging;
            } finally {
                this.dragging = false;
            }
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
}
