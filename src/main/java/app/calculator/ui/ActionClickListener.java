package app.calculator.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Back button of a preview page. kind 2 is the preview overlay (FilePreviewFragment), 3 the video
 * page (VideoPreviewFragment), 4 the stock video page; each target is a fragment of the previewer.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The activity's back handling lets the page leave full screen first, then closes the
        // previewer, so every kind goes the same way.
        ((Fragment) this.target).requireActivity().onBackPressed();
    }
}
