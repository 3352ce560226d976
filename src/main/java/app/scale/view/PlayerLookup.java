/*
 * Walks up the view parents until it reaches a GSYVideoPlayer; the start must have one as an
 * ancestor.
 */
package app.scale.view;

import android.view.ViewParent;

import com.flyjingfish.openimagefulllib.GSYVideoPlayer;

public final class PlayerLookup {
    public static GSYVideoPlayer findPlayer(ViewParent p) {
        if (p instanceof GSYVideoPlayer) {
            return (GSYVideoPlayer) p;
        } else {
            return findPlayer(p.getParent());
        }
    }
}
