package player;

/** Supplies the subtitle text to show now; null or empty for none. */
public interface SubtitleSource {
    String getSubtitle();
}
