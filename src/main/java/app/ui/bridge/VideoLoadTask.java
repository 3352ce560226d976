package app.ui.bridge;

/**
 * A page waiting for its video: onTitleChanged gets the address to play, onClose that none came.
 */
public interface VideoLoadTask extends PageEventListener {
    /** Whether the page should show that the video is still being fetched. */
    void setLoading(boolean loading);
}
