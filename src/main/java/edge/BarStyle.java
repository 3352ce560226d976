package edge;

/** Colour of one system bar when the screen draws edge to edge; 0 leaves the bar fully transparent. */
public final class BarStyle {
    public final int scrimColor;

    public BarStyle(int scrimColor) {
        this.scrimColor = scrimColor;
    }
}
