// Stand-in for Media3's DashMediaSource (media3-exoplayer-dash, served, but its manifest load, which a merged runnable calls as E(), is private there).
package androidx.media3.exoplayer.dash;

/** A DASH source that loads its manifest again when asked. */
public final class DashMediaSource {
    private final Runnable manifestLoader;

    public DashMediaSource(Runnable manifestLoader) {
        this.manifestLoader = manifestLoader;
    }

    /** Starts loading the manifest. */
    public void E() {
        manifestLoader.run();
    }
}
