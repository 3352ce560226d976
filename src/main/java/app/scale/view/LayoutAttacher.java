package app.scale.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.flyjingfish.openimagefulllib.ScaleDrawable;
import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;
import com.flyjingfish.openimagelib.photoview.OnMatrixChangedListener;

import java.util.ArrayList;

/**
 * Zoom of a ScaleRelativeLayout: one matrix placed on the layout's video view, with the zoom
 * limits VideoSizeListener computes. Listeners hear where the video lies after each change.
 */
public final class LayoutAttacher {
    public final ScaleRelativeLayout view;
    public final ArrayList<OnMatrixChangedListener> matrixChangeListeners = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    /** Set from the previewer's live data; null until it reports. */
    public Boolean hasSupport;
    /** Gets the layout's gestures; set once the player is found. */
    public Object eventListener;
    public boolean longImage;
    public float minScale = 1.0f;
    public float midScale = 1.75f;
    public float maxScale = 3.0f;

    public LayoutAttacher(ScaleRelativeLayout view) {
        this.view = view;
    }

    public static float getViewWidth(View v) {
        return v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
    }

    public static float getViewHeight(View v) {
        return v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
    }

    /** Centres the video view at scale 1 after its size or the limits changed. */
    public void update(ScaleDrawable drawable) {
        matrix.reset();
        if (drawable != null) {
            matrix.postTranslate((getViewWidth(view) - drawable.getIntrinsicWidth()) / 2f,
                    (getViewHeight(view) - drawable.getIntrinsicHeight()) / 2f);
        }
        applyMatrix();
    }

    /** Places the video view by the matrix, within the zoom limits, and tells the listeners. */
    public void applyMatrix() {
        ScaleDrawable drawable = view.getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.getValues(matrixValues);
        float scale = Math.max(minScale, Math.min(maxScale, matrixValues[Matrix.MSCALE_X]));
        drawable.setPivotX(0f);
        drawable.setPivotY(0f);
        drawable.setScaleX(scale);
        drawable.setScaleY(scale);
        drawable.setTranslationX(matrixValues[Matrix.MTRANS_X] - drawable.getLeft());
        drawable.setTranslationY(matrixValues[Matrix.MTRANS_Y] - drawable.getTop());
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        for (OnMatrixChangedListener listener : new ArrayList<>(matrixChangeListeners)) {
            listener.onMatrixChanged(rect);
        }
    }
}
