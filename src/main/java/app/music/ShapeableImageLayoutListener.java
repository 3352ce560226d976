/*
 * A one-shot layout listener: after the first layout of the view it watches, it starts a task on
 * the player screen's palette view model for the cover, using the cover container's top and the
 * status bar height.
 */
package app.music;

import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.google.android.material.imageview.ShapeableImageView;

import display.ScreenUtil;

public final class ShapeableImageLayoutListener implements View.OnLayoutChangeListener {
    public final MusicPlayerActivity activity;

    public ShapeableImageLayoutListener(
            MusicPlayerActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int pl,
            int pt,
            int pr,
            int pb,
            int l,
            int t,
            int r,
            int b
    ) {
        // The listener removes itself first, so later layout passes start no further task.
        view.removeOnLayoutChangeListener(this);

        int ignored = MusicPlayerActivity.INITIAL_INDEX;
        final MusicPlayerActivity musicPlayerActivity = activity;
        // getTop is only meaningful after layout has run, which is why this waits for a layout
        // callback; the bounds passed in are not used.
        int top = musicPlayerActivity.getBinding().coverContainer.getTop();
        PaletteViewModel paletteViewModel = (PaletteViewModel) musicPlayerActivity.viewModel.getValue();
        ShapeableImageView shapeableImageView = musicPlayerActivity.getBinding().cover;
        int statusBarHeight = ScreenUtil.statusBarHeight(musicPlayerActivity);
        paletteViewModel.getClass();
        paletteViewModel.launchOnUI(new CoverColorTask(shapeableImageView, statusBarHeight, top, paletteViewModel, null));
    }
}
