// Stand-in for OpenImage's PhotoViewAttacher (library not served): the matrix that places and zooms a PhotoView's picture.
package com.flyjingfish.openimagelib.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The shown matrix is the base matrix (fit to the view) followed by the supplementary matrix (the
 * user's zoom and pan). {@link #applyMatrix()} puts it on the view and tells the listeners.
 */
public class PhotoViewAttacher {
    private final ImageView imageView;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    public final ArrayList<OnMatrixChangedListener> matrixChangeListeners = new ArrayList<>();
    /** Told when the picture changed, so an owner can put its own matrix back. */
    public OnMatrixResetListener matrixResetListener;
    /** Set from the previewer's live data, like the video layout's flag of the same name. */
    public Boolean hasSupport;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Puts the current matrix on the view and tells every listener where the picture lies. */
    public void applyMatrix() {
        Matrix matrix = getDrawMatrix();
        imageView.setImageMatrix(matrix);
        Drawable d = imageView.getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            for (OnMatrixChangedListener listener : new ArrayList<>(matrixChangeListeners)) {
                listener.onMatrixChanged(rect);
            }
        }
    }

    /** The picture changed: the zoom is reset and the owner may set its matrix again. */
    public void update() {
        suppMatrix.reset();
        applyMatrix();
        if (matrixResetListener != null) {
            matrixResetListener.onMatrixReset();
        }
    }
}
