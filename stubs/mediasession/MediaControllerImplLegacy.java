// Stand-in for Media3's MediaControllerImplLegacy (package-private in the served library), with the members a merged
// runnable (app.bind.DispatchRunnable kind 14) uses.
package mediasession;

/** A controller for a legacy (media1) session that connects once its browser link is known to be missing. */
public final class MediaControllerImplLegacy {
    public final ControllerState h = new ControllerState();
    /** Times a connection was started. */
    public int connectAttempts;
    private final Runnable connect;

    public MediaControllerImplLegacy(Runnable connect) {
        this.connect = connect;
    }

    /** Connects to the legacy session. */
    public void c1() {
        connectAttempts++;
        connect.run();
    }

    /** The controller's view of the legacy session. */
    public static final class ControllerState {
        public final LegacyState a = new LegacyState();
    }

    /** What is known of the legacy session. */
    public static final class LegacyState {
        public final BrowserLink e = new BrowserLink();
    }

    /** The link to the session's browser service, null until connected. */
    public static final class BrowserLink {
        public Object browser;

        public Object b() {
            return browser;
        }
    }
}
