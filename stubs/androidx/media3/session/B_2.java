// Stand-in for a Media3 session utility (library internals), as a merged runnable names it.
package androidx.media3.session;

import androidx.media3.common.Player;

import t2.T0_2;

/** Whether a player snapshot is worth sending. */
public final class B_2 {
    private B_2() {
    }

    /** A snapshot is sent only when the player lets controllers read its state. */
    public static boolean a(T0_2 state, Player.Commands commands) {
        return state != null && commands.contains(Player.COMMAND_GET_CURRENT_MEDIA_ITEM);
    }
}
