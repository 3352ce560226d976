package codec;

import android.annotation.SuppressLint;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.view.Surface;

import e1.G_2;
import k1.c_2;
import codec.a_2;
import codec.n_2;
import codec.o_2;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Wraps one MediaCodec and forwards each call to it. On API 35 and up, when a loudness config is
 * given, the codec stays registered with that config from construction until release().
 */
public final class LoudnessMediaCodecAdapter implements o_2 {

    public final n_2 loudnessConfig;
    public final MediaCodec codec;

    public LoudnessMediaCodecAdapter(MediaCodec mediaCodec,
                                     n_2 loudnessConfig) {
        this.codec = mediaCodec;
        this.loudnessConfig = loudnessConfig;
        // With no controller the codec is always added to the config's set. With a controller it
        // is added only if addMediaCodec accepts it, so a rejected codec stays out of the set.
        if (G_2.a_5 >= 35 && loudnessConfig != null) {
            LoudnessCodecController loudnessCodecController = loudnessConfig.c;
            if (loudnessCodecController == null
                    || loudnessCodecController.addMediaCodec(mediaCodec)) {
                e1.a_2.g(loudnessConfig.a.add(mediaCodec));
            }
        }
    }


    @Override
    public final void a(int index, c_2 decoderInputBuffer, long presentationTimeUs, int flags) {
        MediaCodec.CryptoInfo cryptoInfo;
        cryptoInfo = decoderInputBuffer.i;
        // Offset is always 0. The crypto info is taken from the input buffer's i field.
        this.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public final void b(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void c(int index, int size, long presentationTimeUs, int flags) {
        this.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void d(int index) {
        this.codec.releaseOutputBuffer(index, false);
    }

    @Override
    public final MediaFormat e() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    @Override
    public final void g() {
        this.codec.detachOutputSurface();
    }

    @Override
    public final void h(int index, long renderTimestampNs) {
        this.codec.releaseOutputBuffer(index, renderTimestampNs);
    }

    @Override
    public final int i() {
        // A timeout of 0 makes this non-blocking, so a negative result means no input buffer is
        // free right now.
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public final int j(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // Skip INFO_OUTPUT_BUFFERS_CHANGED (-3) results.
        do {
            // Uses the same non-blocking timeout. Negative info codes other than -3 are returned
            // to the caller unchanged.
            dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public final void k(o_2.d_2 onFrameRenderedListener, Handler handler) {
        this.codec.setOnFrameRenderedListener(new a_2(this, onFrameRenderedListener, 1), handler);
    }

    @Override
    public final void l(int mode) {
        this.codec.setVideoScalingMode(mode);
    }

    @Override
    public final ByteBuffer m(int index) {
        return this.codec.getInputBuffer(index);
    }

    @Override
    public final void n(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final ByteBuffer o(int index) {
        return this.codec.getOutputBuffer(index);
    }

    @Override
    public final void release() {
        n_2 loudnessConfig = this.loudnessConfig;
        MediaCodec mediaCodec = this.codec;
        int sdkInt;
        try {
            sdkInt = G_2.a_5;
            // stop() is called before release() only on API 30 to 32.
            if (sdkInt >= 30 && sdkInt < 33) {
                mediaCodec.stop();
            }
        } catch (Throwable throwable) {
            // If stop() throws, the codec is still unregistered and released before the error is
            // rethrown, so it is never left allocated.
            if (G_2.a_5 >= 35 && loudnessConfig != null) {
                loudnessConfig.a(mediaCodec);
            }
            mediaCodec.release();
            throw throwable;
        }
        // Unregistration uses the same condition as registration in the constructor: API 35 and up
        // with a config.
        if (sdkInt >= 35 && loudnessConfig != null) {
            loudnessConfig.a(mediaCodec);
        }
        mediaCodec.release();
    }

    public static final class Factory implements o_2.b_2 {

        public static MediaCodec createCodec(o_2.a_2 codecConfig) throws IOException {
            // Throws NullPointerException early if a is null, before any trace section opens.
            codecConfig.a.getClass();
            String codecName = codecConfig.a.a;
            Trace.beginSection("createCodec:" + codecName);
            MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
            Trace.endSection();
            return mediaCodec;
        }

        @SuppressLint({"WrongConstant"})
        @Override
        public final o_2 a(o_2.a_2 codecConfig) throws IOException {
            MediaCodec mediaCodec = null;
            try {
                mediaCodec = createCodec(codecConfig);
                Trace.beginSection("configureCodec");
                Surface surface = codecConfig.d;
                // Flag 8 configures the codec with a detached output surface.
                mediaCodec.configure(codecConfig.b, surface, codecConfig.e, (surface != null || !codecConfig.a.h || G_2.a_5 < 35) ? 0 : 8);
                Trace.endSection();
                Trace.beginSection("startCodec");
                mediaCodec.start();
                Trace.endSection();
                return new LoudnessMediaCodecAdapter(mediaCodec, codecConfig.f);
            } catch (IOException | RuntimeException e) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
                throw e;
            }
        }
    }
}
