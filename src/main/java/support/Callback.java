package support;

/**
 * Supplies a playback position in milliseconds. Stands for Media3's position supplier, which the
 * served library keeps protected inside SimpleBasePlayer.
 */
public interface Callback {
    long get();
}
