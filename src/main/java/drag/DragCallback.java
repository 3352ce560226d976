package drag;

/**
 * Told by a draggable panel as it is dragged: each move, the start (and on which half of the
 * screen), and the release with where the panel should settle.
 */
public interface DragCallback {
    void updatePosition(int x, int y);

    void setExpanded(boolean isExpanding);

    void animateTo(float startX, float endX, float y, boolean isExpanded);
}
