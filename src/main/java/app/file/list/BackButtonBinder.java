/*
 * Re-binds a back-button click handler each time the video player reports a player change, so the
 * button on the current player view gets an ActionClickListener. The mode decides which fragment
 * type the stored fragment is cast to, and which listener code (3 or 4) goes with it.
 */
package app.file.list;

import app.calculator.ui.ActionClickListener;
import app.config.DebugConfig;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Re-attaches the back button after a player change. Mode 0 expects VideoPreviewFragment; any
 * other mode expects VideoPlayerFragment, or the cast fails.
 */
public final class BackButtonBinder implements VideoAllCallBack {
    public final int mode;
    public final com.flyjingfish.openimagelib.BaseImageFragment fragment;

    public BackButtonBinder(com.flyjingfish.openimagelib.BaseImageFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onPlayerChanged() {
        // Re-attaches the back button listener to the current player view.
        switch (this.mode) {
            case 0:
                VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) this.fragment;
                // A player without a back button is skipped. The null check guards the second
                // getBackButton call.
                if (videoPreviewFragment.player.getBackButton() != null) {
                    videoPreviewFragment.player.getBackButton().setOnClickListener(new ActionClickListener(3, videoPreviewFragment));
                    return;
                }
                return;
            default:
                com.flyjingfish.openimagefulllib.VideoPlayerFragment videoFragment = (com.flyjingfish.openimagefulllib.VideoPlayerFragment) this.fragment;
                if (videoFragment.videoPlayer.getBackButton() != null) {
                    // Code 4 is passed with the library's VideoPlayerFragment, where mode 0 passes
                    // code 3 with VideoPreviewFragment.
                    videoFragment.videoPlayer.getBackButton().setOnClickListener(new ActionClickListener(4, videoFragment));
                    return;
                }
                return;
        }
    }
}
