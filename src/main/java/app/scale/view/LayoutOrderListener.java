package app.scale.view;

import android.graphics.RectF;

import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;

public final class LayoutOrderListener implements com.flyjingfish.openimagelib.photoview.g_2 {
    public final ScaleRelativeLayout layout;

    public LayoutOrderListener(ScaleRelativeLayout owner) {
        this.layout = owner;
    }

    @Override
    public final void a(RectF rect) {
        ScaleRelativeLayout owner = this.layout;
        LayoutAttacher layoutAttacher = owner.a;
        // g is detached while owner.a() runs so that changes made there do not fire it again. This
        // runs only when c.c() is true.
        if (layoutAttacher != null && owner.c.c()) {
            layoutAttacher.matrixChangeListeners.remove(owner.g);
            owner.a();
            layoutAttacher.matrixChangeListeners.add(owner.g);
        }
    }
}
