/*
 * Tap handler that slides the previewer's header up and its thumbnail strip down, or back into
 * place, over 300 ms. It toggles the fragment's barsShown flag. The animators and the set live on
 * the fragment, so repeated taps reuse the same objects.
 */
package app.file.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public final class PreviewSlideAnimator implements com.flyjingfish.openimagelib.listener.OnItemClickListener {
    public final FilePreviewFragment fragment;

    public PreviewSlideAnimator(FilePreviewFragment filePreviewFragment) {
        this.fragment = filePreviewFragment;
    }

    @Override
    public final void onItemClick() {
        FilePreviewFragment filePreviewFragment = this.fragment;
        boolean z = !filePreviewFragment.barsShown;
        // Both animators are created on the first tap with placeholder values of 0 to 0. Those
        // values are replaced below before anything starts.
        if (filePreviewFragment.headerAnimator == null) {
            filePreviewFragment.headerAnimator = ObjectAnimator.ofFloat(filePreviewFragment.binding.headerBar, "translationY", 0.0f, 0.0f);
            filePreviewFragment.headerAnimator.setDuration(300L);
        }
        if (filePreviewFragment.footerAnimator == null) {
            filePreviewFragment.footerAnimator = ObjectAnimator.ofFloat(filePreviewFragment.binding.thumbnailList, "translationY", 0.0f, 0.0f);
            filePreviewFragment.footerAnimator.setDuration(300L);
        }
        // Slides the bars out when they are shown, back in otherwise.
        if (z) {
            // Heights are read at tap time, so a bar that has changed size since the last tap
            // still moves fully off-screen.
            filePreviewFragment.footerAnimator.setFloatValues(0.0f, filePreviewFragment.binding.thumbnailList.getHeight());
            filePreviewFragment.headerAnimator.setFloatValues(0.0f, -filePreviewFragment.binding.headerBar.getHeight());
        } else {
            filePreviewFragment.footerAnimator.setFloatValues(filePreviewFragment.binding.thumbnailList.getHeight(), 0.0f);
            filePreviewFragment.headerAnimator.setFloatValues(-filePreviewFragment.binding.headerBar.getHeight(), 0.0f);
        }
        // The set is built once around the two animators. Later setFloatValues calls change the
        // same objects the set plays.
        if (filePreviewFragment.animatorSet == null) {
            filePreviewFragment.animatorSet = new AnimatorSet();
            filePreviewFragment.animatorSet.playTogether(filePreviewFragment.footerAnimator, filePreviewFragment.headerAnimator);
        }
        filePreviewFragment.animatorSet.start();
        // The flag flips right after the start, so a tap during the slide reverses direction from
        // the new state.
        filePreviewFragment.barsShown = !filePreviewFragment.barsShown;
    }
}
