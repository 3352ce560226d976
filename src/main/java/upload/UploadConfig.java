package upload;

/** How long the upload job waits before it runs, and how long at most. */
public final class UploadConfig {
    public final long delayMillis;
    public final long maxDelayMillis;

    public UploadConfig(long delayMillis, long maxDelayMillis) {
        this.delayMillis = delayMillis;
        this.maxDelayMillis = maxDelayMillis;
    }
}
