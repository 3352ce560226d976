package app.ui.bridge;

/** Gives the previewer one number on request; its users return the id of the source image view. */
public interface Countable extends com.flyjingfish.openimagelib.listener.SourceImageViewIdGet {
    int count();
}
