/*
 * Passes every Player call unchanged to the wrapped ExoPlayer, because no method is overridden.
 */
package com.ixbevia.cat.system.demo.ui.act.file.music;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.exoplayer.ExoPlayer;

public final class SessionPlayer extends ForwardingPlayer {

    public SessionPlayer(ExoPlayer player) {
        super(player);
    }
}
