/*
 * Pools and schedules subtitle buffers around a subclass-supplied decoder. A caller takes one
 * input buffer at a time, fills it and queues it; buffers at or after the output start time get a
 * sequence number and join a FIFO pending queue, and earlier ones go straight back to the pool.
 * dequeueOutputBuffer decodes pending buffers whose time has been reached through the
 * decodeInputBuffer, isOutputReady and createOutput hooks, and wraps a ready result in a pooled
 * output buffer. Releasing that buffer clears it and returns it to the pool, while flush returns
 * all pending and held input buffers.
 */
package decoder;
import app.calculator.ui.EventForwarder;
import app.file.list.CallbackHolder;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleDecoder;
import androidx.media3.extractor.text.SubtitleInputBuffer;
import androidx.media3.extractor.text.SubtitleOutputBuffer;

import java.util.ArrayDeque;

public abstract class BaseDecoder implements SubtitleDecoder {
    /**
     * An output buffer that clears itself and goes back to its decoder's pool when released.
     */
    public static final class OutputBuffer extends SubtitleOutputBuffer {
        /** The decoder this buffer returns to; set by the BaseDecoder constructor. */
        public DecoderOutputBuffer.Owner<OutputBuffer> owner;

        @Override
        public final void release() {
            owner.releaseOutputBuffer(this);
        }
    }

    /**
     * Playback position set by setPositionUs; pending buffers with a time at or below it are due
     * for decoding.
     */
    public long positionUs;
    /**
     * Input buffers stamped earlier than this are dropped on queueing unless it still holds the
     * unset sentinel.
     */
    public long minTimeUs;
    /**
     * Incremented once per accepted buffer so equal timestamps still have a stable order; reset to
     * 0 by flush.
     */
    public long sequenceCounter;
    /**
     * The one input buffer currently handed out, or null; dequeueInputBuffer and queueInputBuffer
     * enforce that only one is out at a time.
     */
    public InputBuffer currentInputBuffer;
    public final ArrayDeque<InputBuffer> availableInputBuffers;
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    public final ArrayDeque<InputBuffer> pendingBuffers;

    /**
     * Constructs an instance with 10 input buffers and 2 output buffers.
     */
    public BaseDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new InputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            OutputBuffer owner = new OutputBuffer();
            // Each output buffer returns itself to this decoder's pool through this method
            // reference.
            owner.owner = this::releaseOutputBuffer;
            availableOutputBuffers.add(owner);
        }
        pendingBuffers = new ArrayDeque<>();

        // No output start time set yet.
        minTimeUs = -9223372036854775807L;
    }

    public abstract boolean isOutputReady();

    public abstract Subtitle createOutput();

    public abstract void decodeInputBuffer(InputBuffer inputBuffer);

    @Override
    public void release() {
    }

    /** Takes a released output back into the pool, cleared so the next output starts empty. */
    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        this.minTimeUs = outputStartTimeUs;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // With both output buffers held by the caller nothing can be emitted, so no pending input
        // is consumed until one is released.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!pendingBuffers.isEmpty()) {
            InputBuffer firstInputBuffer = pendingBuffers.peek();
            int unused = Util.SDK_INT;
            // Example: with positionUs 2_000_000 a head buffer at 1_500_000 is processed, but one
            // at 2_500_000 stops the loop and leaves all later buffers pending.
            boolean isDue = firstInputBuffer.timeUs <= positionUs;
            if (!isDue) {
                break;
            }

            InputBuffer inputBuffer = pendingBuffers.poll();
            // Flag 4 marks the end of the stream.
            if (inputBuffer.isEndOfStream()) {
                // Cannot be null because the pool was checked as non-empty at the start and only
                // one buffer is taken per call.
                SubtitleOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }

            decodeInputBuffer(inputBuffer);
            if (isOutputReady()) {
                Subtitle output = createOutput();
                SubtitleOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                // Both the output time and the subsample offset are the input buffer's time.
                outputBuffer.setContent(inputBuffer.timeUs, output, inputBuffer.timeUs);
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }

            // Input that yields no output yet is recycled and the loop moves on to the next due
            // buffer.
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
        }

        return null;
    }

    @Override
    public final SubtitleInputBuffer dequeueInputBuffer() {
        Assertions.checkState(currentInputBuffer == null);
        currentInputBuffer =
                availableInputBuffers.isEmpty() ? null : availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        InputBuffer queuedInputBuffer = (InputBuffer) inputBuffer;
        // Accepts buffers stamped Long.MIN_VALUE, any buffer when no start time is set, or ones at
        // or after it; with minTimeUs 1_000_000, a buffer at 500_000 is dropped.
        if (inputBuffer.timeUs == Long.MIN_VALUE
                || minTimeUs == -9223372036854775807L
                || inputBuffer.timeUs >= minTimeUs) {
            queuedInputBuffer.sequenceNumber = sequenceCounter++;
            pendingBuffers.add(queuedInputBuffer);
        } else {
            // The buffer lies before the output start time. Drop it.
            queuedInputBuffer.clear();
            availableInputBuffers.add(queuedInputBuffer);
        }
        currentInputBuffer = null;
    }

    @Override
    public void flush() {
        // minTimeUs is kept, and output buffers held by the caller are left alone; they come back
        // only when released.
        sequenceCounter = 0;
        positionUs = 0;
        while (!pendingBuffers.isEmpty()) {
            InputBuffer inputBuffer = pendingBuffers.poll();
            int unused = Util.SDK_INT;
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
        }
        if (currentInputBuffer != null) {
            currentInputBuffer.clear();
            availableInputBuffers.add(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    /**
     * A {@link SubtitleInputBuffer} with a sequence number to differentiate otherwise identical
     * buffers and a {@link Comparable} implementation to order buffers by {@link #timeUs}.
     */
    public static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer> {
        public long sequenceNumber;

        @Override
        public final int compareTo(InputBuffer other) {
            // End-of-stream buffers sort after all others; otherwise by time, then by sequence
            // number, using signs so large differences cannot overflow an int cast; buffers at
            // equal time with sequence 3 and 5 compare as -1.
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            } else {
                long timeDiffUs = timeUs - other.timeUs;
                if (timeDiffUs == 0) {
                    long sequenceDiff = sequenceNumber - other.sequenceNumber;
                    return sequenceDiff == 0 ? 0 : ((sequenceDiff > 0) ? 1 : -1);
                }
                return timeDiffUs > 0 ? 1 : -1;
            }
        }
    }
}
