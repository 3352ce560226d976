// Stand-in for Media3's DefaultDrmSessionManager (its preacquired-session references are package-private in the served library).
package r1;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the DRM sessions acquired ahead of playback until each is released. */
public class b_2 {
    /** References not yet released. */
    public final Set<d_2> n = new LinkedHashSet<>();

    public d_2 preacquire(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSession session) {
        d_2 reference = new d_2(this, eventDispatcher, session);
        n.add(reference);
        return reference;
    }

    /** One preacquired session: its event dispatcher, the session, and whether it was released. */
    public static final class d_2 {
        public final DrmSessionEventListener.EventDispatcher a;
        public DrmSession b;
        public boolean c;
        public final b_2 this$0;

        public d_2(b_2 manager, DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSession session) {
            this.this$0 = manager;
            this.a = eventDispatcher;
            this.b = session;
        }
    }
}
