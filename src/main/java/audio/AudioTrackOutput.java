package audio;

import java.util.concurrent.ExecutorService;

/**
 * The shared state of asynchronous AudioTrack releases (Media3's DefaultAudioSink keeps these
 * private, so the copied release branch in app.dispatch2.DispatchTask reads them here).
 */
public final class AudioTrackOutput {
    /** Guards pendingReleaseCount and releaseExecutor. */
    public static final Object releaseLock = new Object();
    /** Releases handed to releaseExecutor that have not finished yet. */
    public static int pendingReleaseCount;
    /** Runs the releases; the last one to finish shuts it down and clears it. */
    public static ExecutorService releaseExecutor;

    private AudioTrackOutput() {
    }
}
