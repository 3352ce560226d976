package app.dialog;

import android.view.View;
import android.view.ViewParent;

import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;

import base.BaseActivity;

/**
 * Wires the custom guide layout (2131558512) shown over an app cell: the guide's content is
 * placed just below the highlighted cell, and tapping it closes the guide.
 */
public final class ProfileSheetBinder implements OnViewInflateListener {
    public final BaseActivity activity;
    public final View target;

    public ProfileSheetBinder(BaseActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onViewInflated(View view) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        view.setTranslationY(location[1] + target.getHeight());
        view.setOnClickListener(v -> {
            ViewParent parent = v.getParent();
            while (parent != null && !(parent instanceof GuideCaseView)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((GuideCaseView) parent).hide();
            }
        });
    }
}
