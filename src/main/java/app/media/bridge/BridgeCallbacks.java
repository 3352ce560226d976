package app.media.bridge;

/** Callbacks the media bridge hands out. */
public final class BridgeCallbacks {
    private BridgeCallbacks() {
    }

    /** Receives one line of log text (HTTP logging hands each line to it). */
    public interface Handler {
        void logInfo(String message);
    }
}
