/*
 * Wraps a MediaCodec that the Factory has already created, configured and started, and exposes it
 * as Media3's MediaCodecAdapter. Nearly every adapter call goes straight to the codec in
 * synchronous mode, and buffer dequeues use a zero timeout. On API 35 and up, the constructor
 * registers the codec with a LoudnessController that the Factory shares across all its adapters.
 * release unregisters the codec from that controller before releasing it, so a codec's
 * registration lasts exactly as long as its adapter.
 */
package codec;

import android.annotation.SuppressLint;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.Trace;
import android.view.Surface;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.CryptoInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class LoudnessMediaCodecAdapter implements MediaCodecAdapter {

    /**
     * May be null, which turns off all loudness registration. One instance is shared by every
     * adapter made by the same Factory, so its codecs collection holds every live codec registered
     * through it.
     */
    public final LoudnessController loudnessConfig;
    public final MediaCodec codec;

    public LoudnessMediaCodecAdapter(MediaCodec mediaCodec,
                                     LoudnessController loudnessConfig) {
        this.codec = mediaCodec;
        this.loudnessConfig = loudnessConfig;
        // Below API 35 nothing is registered, and release below API 35 skips unregistering to
        // match. With no controller the codec is still recorded in codecs. If addMediaCodec
        // returns false, the codec is left out entirely.
        if (Util.SDK_INT >= 35 && loudnessConfig != null) {
            LoudnessCodecController loudnessCodecController = loudnessConfig.controller;
            if (loudnessCodecController == null
                    || loudnessCodecController.addMediaCodec(mediaCodec)) {
                // checkState throws IllegalStateException when add reports no change, so
                // registering the same codec twice fails here.
                Assertions.checkState(loudnessConfig.codecs.add(mediaCodec));
            }
        }
    }


    @Override
    public final void queueSecureInputBuffer(int index, int offset, CryptoInfo decoderInputBuffer, long presentationTimeUs, int flags) {
        MediaCodec.CryptoInfo cryptoInfo;
        cryptoInfo = decoderInputBuffer.getFrameworkCryptoInfo();
        // Offset is always 0. The crypto info is the framework one the buffer's CryptoInfo holds.
        this.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        // The offset argument is ignored and 0 is passed, so callers must put the sample data at
        // the start of the input buffer.
        this.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void releaseOutputBuffer(int index, boolean render) {
        this.codec.releaseOutputBuffer(index, render);
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    // Not part of MediaCodecAdapter in this Media3 version; kept for callers that detach.
    @SuppressLint("NewApi")
    public final void detachOutputSurface() {
        // MediaCodec.detachOutputSurface exists only from API 35 on, and the lint suppression
        // leaves that level check to callers.
        this.codec.detachOutputSurface();
    }

    @Override
    public final void releaseOutputBuffer(int index, long renderTimestampNs) {
        this.codec.releaseOutputBuffer(index, renderTimestampNs);
    }

    @Override
    public final int dequeueInputBufferIndex() {
        // A zero timeout returns at once, with -1 when no input buffer is free, so callers must
        // poll.
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // Skip INFO_OUTPUT_BUFFERS_CHANGED (-3) results.
        do {
            // Other negative results, such as -1 (try again later) and -2 (output format changed),
            // are returned to the caller as they are.
            dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public final void setOnFrameRenderedListener(MediaCodecAdapter.OnFrameRenderedListener onFrameRenderedListener, Handler handler) {
        // The listener receives this adapter rather than the raw codec, so callers can match the
        // callback against the adapter they hold.
        this.codec.setOnFrameRenderedListener(
                (mediaCodec, presentationTimeUs, nanoTime) -> onFrameRenderedListener.onFrameRendered(this, presentationTimeUs, nanoTime), handler);
    }

    @Override
    public final void setVideoScalingMode(int mode) {
        this.codec.setVideoScalingMode(mode);
    }

    @Override
    public final ByteBuffer getInputBuffer(int index) {
        return this.codec.getInputBuffer(index);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        return this.codec.getOutputBuffer(index);
    }

    @Override
    public final boolean needsReconfiguration() {
        // Always false, so Media3 never asks this adapter to be reconfigured.
        return false;
    }

    @Override
    public final PersistableBundle getMetrics() {
        return this.codec.getMetrics();
    }

    /**
     * On API 30 to 32 the codec is stopped before release; for example API 31 stops it, while API
     * 29 and API 33 go straight to release.
     */
    @SuppressLint("NewApi")
    @Override
    public final void release() {
        LoudnessController loudnessConfig = this.loudnessConfig;
        MediaCodec mediaCodec = this.codec;
        int sdkInt;
        try {
            sdkInt = Util.SDK_INT;
            if (sdkInt >= 30 && sdkInt < 33) {
                mediaCodec.stop();
            }
        } catch (Throwable throwable) {
            // If stop throws, the codec is still unregistered and released before the original
            // throwable is rethrown, so a failed stop cannot leak the codec.
            if (Util.SDK_INT >= 35 && loudnessConfig != null) {
                loudnessConfig.unregister(mediaCodec);
            }
            mediaCodec.release();
            throw throwable;
        }
        // Unregistering happens before release, so the loudness controller never holds a released
        // codec.
        if (sdkInt >= 35 && loudnessConfig != null) {
            loudnessConfig.unregister(mediaCodec);
        }
        mediaCodec.release();
    }

    /**
     * Builds codecs from a Media3 Configuration and wraps each one in an adapter that shares this
     * factory's loudness controller.
     */
    public static final class Factory implements MediaCodecAdapter.Factory {
        /** Registers the created codecs for loudness management on API 35; may be null. */
        public final LoudnessController loudnessController;

        public Factory(LoudnessController loudnessController) {
            this.loudnessController = loudnessController;
        }


        public static MediaCodec createCodec(MediaCodecAdapter.Configuration codecConfig) throws IOException {
            // Throws NullPointerException early if codecInfo is null, before any trace section opens.
            codecConfig.codecInfo.getClass();
            // The codec is created by its exact name from codecInfo rather than by MIME type.
            String codecName = codecConfig.codecInfo.name;
            Trace.beginSection("createCodec:" + codecName);
            MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
            Trace.endSection();
            return mediaCodec;
        }

        @SuppressLint({"WrongConstant"})
        @Override
        public final MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration codecConfig) throws IOException {
            MediaCodec mediaCodec = null;
            try {
                mediaCodec = createCodec(codecConfig);
                Trace.beginSection("configureCodec");
                Surface surface = codecConfig.surface;
                // Flag 8 configures the codec with a detached output surface.
                boolean detachedSurfaceSupported = Util.SDK_INT >= 35 && codecConfig.codecInfo.capabilities != null
                        && codecConfig.codecInfo.capabilities.isFeatureSupported(android.media.MediaCodecInfo.CodecCapabilities.FEATURE_DetachedSurface);
                // Worked cases: a null surface on API 35 with the detached-surface feature gives
                // flag 8; any non-null surface gives 0; a null surface on API 34 also gives 0.
                mediaCodec.configure(codecConfig.mediaFormat, surface, codecConfig.crypto, (surface != null || !detachedSurfaceSupported) ? 0 : 8);
                Trace.endSection();
                Trace.beginSection("startCodec");
                mediaCodec.start();
                Trace.endSection();
                // Constructing the adapter is what registers the codec with the loudness
                // controller.
                return new LoudnessMediaCodecAdapter(mediaCodec, loudnessController);
            } catch (IOException | RuntimeException e) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
                throw e;
            }
        }
    }
}
