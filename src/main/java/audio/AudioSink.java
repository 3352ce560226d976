package audio;

import android.os.Looper;

import androidx.media3.exoplayer.audio.AudioCapabilities;

/**
 * The state of an audio sink that an audio-capabilities change touches: the looper it plays on,
 * the capabilities it last saw and the listener it reports to. Media3's DefaultAudioSink keeps these
 * private, so the merged capabilities callback reads them here.
 */
public final class AudioSink {
    /** Thread the sink plays on; capability changes must arrive on it. */
    public Looper playbackLooper;
    /** The capabilities last seen; an equal change is ignored. */
    public AudioCapabilities audioConfig;
    /** Told when the capabilities change. */
    public androidx.media3.exoplayer.audio.AudioSink.Listener listener;
}
