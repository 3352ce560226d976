package codec;

import android.media.MediaCodec;
import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

/**
 * Pass-through buffer enqueuer (the synchronous kind): input buffers are always queued at offset
 * 0, and maybeThrowException, flush, shutdown and start do nothing here. Media3 keeps its own
 * enqueuer interface package-private, so this class stands alone.
 */
public final class BasicMediaCodecAdapter {
    public final MediaCodec codec;

    public BasicMediaCodecAdapter(final MediaCodec codec) {
        this.codec = codec;
    }

    public final void queueSecureInputBuffer(final int index, final CryptoInfo decoderInputBuffer, final long presentationTimeUs, final int flags) {
        this.codec.queueSecureInputBuffer(
                index,
                0,
                decoderInputBuffer.getFrameworkCryptoInfo(),
                presentationTimeUs,
                flags);
    }

    public void setParameters(Bundle params) {
        this.codec.setParameters(params);
    }

    public final void queueInputBuffer(final int index, final int size, final long presentationTimeUs, final int flags) {
        this.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    public void maybeThrowException() {
    }

    public void flush() {
    }

    public void shutdown() {
    }

    public void start() {
    }
}
