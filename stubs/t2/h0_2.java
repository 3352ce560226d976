// Stand-in for the Media3 session task that sends a player snapshot to one controller (library internals), as a merged runnable names it.
package t2;

import androidx.media3.session.MediaSession;

/** A snapshot addressed to one controller, with whether it may see the timeline and the current item. */
public final class h0_2 {
    public final T0_2 state;
    public final boolean canGetCurrentItem;
    public final boolean canGetTimeline;
    public final MediaSession.ControllerInfo controller;

    public h0_2(T0_2 state, boolean canGetCurrentItem, boolean canGetTimeline, MediaSession.ControllerInfo controller) {
        this.state = state;
        this.canGetCurrentItem = canGetCurrentItem;
        this.canGetTimeline = canGetTimeline;
        this.controller = controller;
    }
}
