/*
 * Runs when TagSelectionDialog's bottom sheet is shown, and sizes and decorates the sheet. The
 * sheet is set collapsed and given a height just under 90% of the screen. A bar inflated from
 * popup_sliding_layout is added at the bottom of the dialog's container. A DeferredActionRunnable
 * with id 0 is posted on the bar, so the coordinator's bottom margin becomes the bar's measured
 * height once the bar is attached. The bar's save button gets a DebouncedClickListener that passes
 * the selected tag back through the dialog.
 */
package app.installed;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixbevia.cat.system.demo.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import display.DensityUtil;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    
    public final TagSelectionDialog $outer;
    
    public BottomSheetShowListener(final TagSelectionDialog $outer) {
        this.$outer = $outer;
    }
    
    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final var bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
        
        final var _this = this.$outer;
        
        final var view = (FrameLayout)
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        
        // Without the design_bottom_sheet frame, onShow changes nothing.
        if (view != null) {
            BottomSheetBehavior
                    .from(view)
                    .setState(BottomSheetBehavior.STATE_COLLAPSED);
            
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The host must be an Activity, or the cast throws.
            Activity activity2 = (Activity) _this.requireActivity();
            activity2
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            
            // The height is 90% of the screen height minus dpToPx of 64dp. For example, a 2000px
            // screen gives 1800px less that amount.
            final int bottomsheet_height = (displayMetrics.heightPixels * 90 / 100) -
                    DensityUtil.dpToPx(
                    _this.requireContext(),
                    64.0F);
            
            // Written into the sheet's existing LayoutParams object, so it takes effect on the
            // next layout pass.
            layoutParams.height = bottomsheet_height;
            
            final var coord = (CoordinatorLayout)
                    bottomSheetDialog
                            .findViewById(R.id.coordinator);
            final var bottomSheetContainer = (FrameLayout)
                    bottomSheetDialog.findViewById(R.id.container);
            
            final var bottomView = bottomSheetDialog
                    .getLayoutInflater()
                    .inflate(
                            R.layout.popup_sliding_layout,
                            null,
                            false
                    );
            
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM.
            // Together they pin a full-width bar to the container's bottom edge.
            final var vlp = new FrameLayout.LayoutParams(-1, -2);
            vlp.gravity = 80;
            
            bottomView.setLayoutParams(vlp);
            
            // Posted before addView: on a view that is not yet attached, post queues the runnable
            // until attachment, so it runs after the bar is in the container.
            bottomView
                    .post(new DeferredActionRunnable(
                            coord,
                            bottomView,
                            bottomSheetContainer,
                            0
                    ));
            
            bottomSheetContainer.addView(bottomView);
            
            bottomView
                    .findViewById(R.id.btn_save)
                    .setOnClickListener(new DebouncedClickListener(_this));
        }
    }
    
}
