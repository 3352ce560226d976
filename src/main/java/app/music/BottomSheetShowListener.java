/*
 * Once the bottom-sheet dialog is shown, finds a frame view in it by resource id and clears all
 * padding on that view's grandparent. If the view is not there, nothing happens.
 */
package app.music;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(2131362139);
        if (bottomSheet == null) {
            return;
        }
        // Any error while walking up the parents or setting the padding is swallowed, so showing
        // the dialog is never interrupted from here.
        try {
            ((View) bottomSheet.getParent().getParent()).setPadding(0, 0, 0, 0);
        } catch (Throwable unused) {
        }
    }
}
