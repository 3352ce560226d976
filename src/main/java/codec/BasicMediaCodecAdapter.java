package codec;

import android.media.MediaCodec;
import android.os.Bundle;

import k1.c_2;
import codec.p_2;

/**
 * Pass-through adapter: input buffers are always queued at offset 0, and d, flush, shutdown and
 * start do nothing here.
 */
public final class BasicMediaCodecAdapter implements p_2 {
    public final MediaCodec codec;

    public BasicMediaCodecAdapter(final MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public final void a(final int index, final c_2 decoderInputBuffer, final long presentationTimeUs, final int flags) {
        this.codec.queueSecureInputBuffer(
                index,
                0,
                decoderInputBuffer.i,
                presentationTimeUs,
                flags);
    }

    @Override
    public void b(Bundle params) {
        this.codec.setParameters(params);
    }

    @Override
    public final void c(final int index, final int size, final long presentationTimeUs, final int flags) {
        this.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void d() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }
}
