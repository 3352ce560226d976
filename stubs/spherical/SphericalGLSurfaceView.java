// Stand-in for the state of Media3's SphericalGLSurfaceView that a merged release runnable (app.bind.DispatchRunnable kind 4)
// reads and clears; the served class keeps these fields private.
package spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** The video surface of a spherical view, its texture, and who is told when the surface goes away. */
public final class SphericalGLSurfaceView {
    /** Listeners told when the video surface is destroyed. */
    public final CopyOnWriteArrayList<b_2> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture g;
    public Surface h;

    /** Takes a new texture; the surface drawn into it replaces the old one. */
    public void setSurfaceTexture(SurfaceTexture texture) {
        g = texture;
        h = new Surface(texture);
    }

    /** Told when the video surface is destroyed. */
    public interface b_2 {
        void b();
    }
}
