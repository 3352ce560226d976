// Stand-in for GSYVideoPlayer's IPlayerManager (library not served): owns one decoder for a player manager.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    IMediaPlayer getMediaPlayer();

    /** Creates the decoder for the URL; the caller prepares it. */
    void initVideoPlayer(Context context, String url);

    void release();
}
