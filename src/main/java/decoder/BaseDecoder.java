package decoder;

import app.calculator.ui.EventForwarder;

import app.file.list.CallbackHolder;

import util.Assertions;
import util.Util;

import codec.Decoder;
import codec.DecoderInputBuffer;
import codec.DecoderOutputBuffer;

import pool.Pool;

import java.util.ArrayDeque;

/**
 * Pools 10 input and 2 output buffers. Input buffers are decoded in the order they were queued
 * once their time is reached, and each dequeueOutputBuffer call yields at most one output.
 */
public abstract class BaseDecoder implements Decoder {
    /**
     * An output buffer that clears itself and goes back to its decoder's pool when released.
     */
    public static final class OutputBuffer extends DecoderOutputBuffer {
        /**
         * Must be an EventForwarder whose target is a BaseDecoder, as the constructor sets up;
         * release() casts both without checking.
         */
        public Pool.Owner<OutputBuffer> owner;

        @Override
        public final void release() {
            EventForwarder forwarder = (EventForwarder) owner;
            BaseDecoder decoder = (BaseDecoder) forwarder.target;
            // Cleared before it rejoins the pool, so the next output starts from empty fields.
            clear();
            decoder.availableOutputBuffers.add(this);
        }
    }

    public long positionUs;
    public long minTimeUs;
    public long sequenceCounter;
    public InputBuffer currentInputBuffer;
    public final ArrayDeque<InputBuffer> availableInputBuffers;
    public final ArrayDeque<DecoderOutputBuffer> availableOutputBuffers;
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
            EventForwarder event = new EventForwarder(7, this);
            OutputBuffer owner = new OutputBuffer();
            owner.owner = event;
            availableOutputBuffers.add(owner);
        }
        pendingBuffers = new ArrayDeque<>();

        // No output start time set yet.
        minTimeUs = -9223372036854775807L;
    }

    public abstract boolean isOutputReady();

    public abstract CallbackHolder createOutput();

    public abstract void decodeInputBuffer(InputBuffer inputBuffer);

    @Override
    public void release() {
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
    public DecoderOutputBuffer dequeueOutputBuffer() {
        // With no free output buffer nothing is decoded, even if input is due. The caller must
        // release an output first.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Pending buffers are handled in queue order. The first one not yet due stops the loop,
        // even if a later one is due.
        while (!pendingBuffers.isEmpty()) {
            InputBuffer firstInputBuffer = pendingBuffers.peek();
            int unused = Util.PLACEHOLDER;
            boolean isDue = firstInputBuffer.timeUs <= positionUs;
            if (!isDue) {
                break;
            }

            InputBuffer inputBuffer = pendingBuffers.poll();
            // Flag 4 marks the end of the stream.
            if (inputBuffer.hasFlag(4)) {
                // The end-of-stream output carries only the flag; its time and output fields stay
                // as they were when cleared.
                DecoderOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.setFlags(4);
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }

            decodeInputBuffer(inputBuffer);
            if (isOutputReady()) {
                CallbackHolder output = createOutput();
                DecoderOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.timeUs = inputBuffer.timeUs;
                outputBuffer.output = output;
                outputBuffer.sampleTimeUs = inputBuffer.timeUs;
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }

            // Input that gives no output is recycled, and the loop moves on to the next due
            // buffer.
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
        }

        return null;
    }

    @Override
    public final DecoderInputBuffer dequeueInputBuffer() {
        // A dequeued buffer must be queued, or reclaimed by flush, before another can be dequeued.
        // This returns null once all 10 are out.
        Assertions.checkState(currentInputBuffer == null);
        currentInputBuffer =
                availableInputBuffers.isEmpty() ? null : availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public final void queueInputBuffer(DecoderInputBuffer inputBuffer) {
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        InputBuffer queuedInputBuffer = (InputBuffer) inputBuffer;
        // Long.MIN_VALUE times and an unset start time always pass. For example, with a start of
        // 1_000_000, a buffer at 999_000 is dropped and one at 1_000_000 is kept.
        if (inputBuffer.timeUs == Long.MIN_VALUE
                || minTimeUs == -9223372036854775807L
                || inputBuffer.timeUs >= minTimeUs) {
            // Only kept buffers consume a sequence number.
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
        // The output start time is kept across a flush. Output buffers held by the caller are not
        // reclaimed here; they return through release().
        sequenceCounter = 0;
        positionUs = 0;
        while (!pendingBuffers.isEmpty()) {
            InputBuffer inputBuffer = pendingBuffers.poll();
            int unused = Util.PLACEHOLDER;
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
        }
        // Returning the dequeued buffer lets dequeueInputBuffer's state check pass after a flush.
        if (currentInputBuffer != null) {
            currentInputBuffer.clear();
            availableInputBuffers.add(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    /**
     * An {@link DecoderInputBuffer} with a sequence number to differentiate otherwise identical
     * buffers and a {@link Comparable} implementation to order buffers by {@link #timeUs}.
     */
    public static final class InputBuffer extends DecoderInputBuffer implements Comparable<InputBuffer> {
        public long sequenceNumber;

        @Override
        public final int compareTo(InputBuffer other) {
            // End-of-stream buffers sort after all others. Equal times fall back to the sequence
            // number.
            if (hasFlag(4) != other.hasFlag(4)) {
                return hasFlag(4) ? 1 : -1;
            } else {
                long timeDiffUs = timeUs - other.timeUs;
                if (timeDiffUs == 0) {
                    long sequenceDiff = sequenceNumber - other.sequenceNumber;
                    return sequenceDiff == 0 ? 0 : ((sequenceDiff > 0) ? 1 : -1);
                }
                // The sign is returned instead of casting the long difference to int; a difference
                // of 4_294_967_296 would cast to 0.
                return timeDiffUs > 0 ? 1 : -1;
            }
        }
    }
}
