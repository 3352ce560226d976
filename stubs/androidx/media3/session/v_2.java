// Stand-in for Media3's MediaSessionImpl (package-private in the served library), with the members a merged runnable uses.
package androidx.media3.session;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

import t2.T0_2;
import t2.h0_2;

/** A media session: sends player snapshots to its controllers until it is released. */
public class v_2 {
    /** Guards {@link #y}. */
    public final Object a = new Object();
    /** Set once the session is released. */
    public boolean y;
    public final PlayerWrapper t;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final PlayerWrapper s;
    public final Controllers g = new Controllers();
    public final LegacyStub h = new LegacyStub();
    /** Snapshots queued for each controller, oldest first. */
    public final List<h0_2> pending = new ArrayList<>();
    private final Runnable periodicUpdate;

    public v_2(Player player, Runnable periodicUpdate) {
        this.t = new PlayerWrapper(player);
        this.s = t;
        this.periodicUpdate = periodicUpdate;
    }

    /** Queues a snapshot for one controller. */
    public void c(MediaSession.ControllerInfo controller, h0_2 update) {
        synchronized (a) {
            pending.add(update);
        }
    }

    /**
     * Resolves the items a controller asks to add. This session has no app callback to resolve
     * them, so they are taken as given.
     */
    public com.google.common.util.concurrent.ListenableFuture<List<androidx.media3.common.MediaItem>> p(
            MediaSession.ControllerInfo controller, List<androidx.media3.common.MediaItem> items) {
        return com.google.common.util.concurrent.Futures.immediateFuture(items);
    }

    /** Schedules the next periodic update (message 1) unless the session is released. */
    public void z() {
        synchronized (a) {
            if (y) {
                return;
            }
        }
        c.removeCallbacks(periodicUpdate);
        c.postDelayed(periodicUpdate, 3000);
    }

    /** The session's player and the commands it offers. */
    public static final class PlayerWrapper {
        public final Player player;
        public final Player.Commands c;

        PlayerWrapper(Player player) {
            this.player = player;
            this.c = player.getAvailableCommands();
        }

        public T0_2 f1() {
            return new T0_2(player);
        }
    }

    /** The connected controllers. */
    public static final class Controllers {
        public final b_2<IBinder> d = new b_2<>();
    }

    /** The legacy (media1) side of the session. */
    public static final class LegacyStub {
        public final LegacyCallback h = new LegacyCallback();
    }

    /** Keeps the last snapshot for legacy controllers. */
    public static final class LegacyCallback {
        public T0_2 last;

        public void d(int seq, T0_2 state, boolean canGetCurrentItem, boolean canGetTimeline, int flags) throws RemoteException {
            last = state;
        }
    }
}
