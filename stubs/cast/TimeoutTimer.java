// Stand-in for the Google Play services Cast request tracker (library not served), under the name the app's merged runnable uses.
package cast;

/** Tracks the one open request: its id while it runs, -1 when none is open, and how the last one ended. */
public final class TimeoutTimer {
    /** Guards requestId against a reply and a timeout ending the same request. */
    public static final Object LOCK = new Object();

    public long requestId = -1L;
    /** Status code the last request ended with. */
    public int status;

    /** Ends the open request with the status code (15 = timed out). */
    public void finish(int statusCode) {
        synchronized (LOCK) {
            status = statusCode;
            requestId = -1L;
        }
    }
}
