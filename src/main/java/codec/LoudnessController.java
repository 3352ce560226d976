package codec;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import androidx.annotation.RequiresApi;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the audio codecs whose loudness the platform manages (API 35). With no platform
 * controller the codecs are only tracked; with one they are also registered with it.
 */
public final class LoudnessController {
    /** The codecs currently registered. */
    public final Set<MediaCodec> codecs = new HashSet<>();
    /** The platform controller, or null when none was created. */
    public final LoudnessCodecController controller;

    public LoudnessController(LoudnessCodecController controller) {
        this.controller = controller;
    }

    /** Stops managing the codec: it leaves the set and, if registered, the platform controller. */
    @RequiresApi(35)
    public void unregister(MediaCodec codec) {
        if (codecs.remove(codec) && controller != null) {
            controller.removeMediaCodec(codec);
        }
    }
}
