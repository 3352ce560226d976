package app.scale.view;

import android.graphics.RectF;

import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;

public final class MatrixSyncListener implements com.flyjingfish.openimagelib.photoview.g_2 {
    public final ScaleRelativeLayout layout;

    public MatrixSyncListener(ScaleRelativeLayout owner) {
        this.layout = owner;
    }

    @Override
    public final void a(RectF rect) {
        ScaleRelativeLayout owner = this.layout;
        // This is the opposite case to LayoutOrderListener. When c.c() is false, the layout matrix
        // is copied into n and o, with f detached during the copy to avoid an echo.
        if (owner.c != null && owner.e != null && !owner.c.c()) {
            owner.e.s.remove(owner.f);
            owner.a.matrix.getValues(owner.a.matrixValues);
            owner.e.n.setValues(owner.a.matrixValues);
            owner.e.o.setValues(owner.a.matrixValues);
            owner.e.a();
            owner.e.s.add(owner.f);
        }
    }
}
