/*
 * Returns the player screen to its empty state with the blurred disc cover, a fixed background, a
 * no-music title and a paused rotation. Pausing the rotation also halts the frame-driven progress
 * updates.
 */
package com.ixbevia.cat.system.demo.ui.act.file.music;

public final class ResetPlaybackRunnable implements Runnable {

    public final MusicPlayerActivity activity;

    public ResetPlaybackRunnable(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MusicPlayerActivity.loadCover(activity);
        activity.getBinding().backgroundImage.setImageResource(2131755008);
        activity.getBinding().title.setText("暂无音乐播放");
        activity.getCoverAnimator().pause();
    }
}
