/*
 * Cuts `trimStartFrames` from the start and `trimEndFrames` from the end of linear PCM audio. The
 * start is handled by discarding input bytes until `remainingTrimBytes` reaches zero. The end is
 * handled by always holding back the newest `pendingBuffer.length` bytes, because the end of the
 * stream is unknown until it arrives. At end of stream those held-back bytes are dropped and
 * counted in `trimmedFrames`. The buffers are sized on the first flush after configuration, so
 * `onFlush` must follow `onConfigure` before any input is queued.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TrimmingAudioProcessor extends AudioProcessorBase {
    public int trimStartFrames;
    public int trimEndFrames;
    public boolean configured;
    public int remainingTrimBytes;
    public byte[] pendingBuffer;
    public int pendingBytes;
    public long trimmedFrames;

    @Override
    public final AudioFormatSpec onConfigure(AudioFormatSpec format) throws UnhandledFormatException {
        // Any encoding that is not linear PCM is rejected with `UnhandledFormatException`.
        if (MediaUtil.isLinearPcm(format.encoding)) {
            configured = true;
            if (trimStartFrames != 0 || trimEndFrames != 0) {
                return format;
            }
            // With nothing to trim, `NOT_SET` is returned instead of the input format.
            return AudioFormatSpec.NOT_SET;
        }
        throw new UnhandledFormatException(format);
    }

    @Override
    public final void onFlush() {
        // Buffers are resized only on the first flush after configuring; for example, 4 bytes per
        // frame with an end trim of 100 and a start trim of 50 gives a 400-byte hold-back buffer
        // and 200 bytes to skip.
        if (configured) {
            configured = false;
            int i = inputFormat.bytesPerFrame;
            pendingBuffer = new byte[trimEndFrames * i];
            remainingTrimBytes = i * trimStartFrames;
        }
        pendingBytes = 0;
    }

    @Override
    public final boolean isEnded() {
        return super.isEnded() && (pendingBytes == 0);
    }

    @Override
    public final ByteBuffer getOutput() {
        if (super.isEnded()) {
            // Held-back bytes still present once the base has ended are emitted as one final
            // buffer.
            if (pendingBytes > 0) {
                ByteBuffer outputBuffer = replaceOutputBuffer(pendingBytes);
                ((Buffer) outputBuffer.put(pendingBuffer, 0, pendingBytes)).flip();
                pendingBytes = 0;
            }
        }
        return super.getOutput();
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int start = byteBuffer.position();
        int limit = byteBuffer.limit();
        int rem = limit - start;
        if (rem == 0) {
            return;
        }

        // Up to `remainingTrimBytes` bytes are dropped from the front, and `trimmedFrames` counts
        // only whole frames.
        int trim = Math.min(rem, remainingTrimBytes);
        trimmedFrames += (trim / inputFormat.bytesPerFrame);
        remainingTrimBytes -= trim;
        ((Buffer) byteBuffer).position(start + trim);

        // Nothing is emitted until the start trim is complete.
        if (remainingTrimBytes > 0) {
            return;
        }

        int remainingInput = rem - trim;
        // `outputSize` is how far pending plus new bytes exceed the hold-back size; for example,
        // with a 400-byte buffer that is full and 100 new bytes it is 100, all taken from pending,
        // after which the 100 new bytes join the remaining 300.
        int outputSize = pendingBytes + remainingInput - pendingBuffer.length;
        ByteBuffer outputBuffer = replaceOutputBuffer(outputSize);

        // the oldest held-back bytes are emitted first, then the input up to the output size
        int fromPending = MediaUtil.clamp(outputSize, 0, pendingBytes);
        outputBuffer.put(pendingBuffer, 0, fromPending);

        int fromInput = MediaUtil.clamp(outputSize - fromPending, 0, remainingInput);
        ((Buffer) byteBuffer).limit(byteBuffer.position() + fromInput);
        outputBuffer.put(byteBuffer);
        ((Buffer) byteBuffer).limit(limit);

        int leftover = remainingInput - fromInput;
        pendingBytes -= fromPending;
        // Unsent pending bytes are shifted to the front so the buffer stays ordered oldest first
        // before the leftover input is appended.
        System.arraycopy(pendingBuffer, fromPending, pendingBuffer, 0, pendingBytes);
        byteBuffer.get(pendingBuffer, pendingBytes, leftover);
        pendingBytes += leftover;
        ((Buffer) outputBuffer).flip();
    }

    @Override
    public final long getDurationAfterApplied(long durationUs) {
        long j2 = inputFormat.sampleRate;
        long j4 = (long) trimEndFrames;
        // The trimmed frames at both ends are converted to microseconds at the input sample rate
        // and subtracted, never going below zero.
        return Math.max(0L, durationUs - MediaUtil.toDurationUs(j2, j4 + ((long) trimStartFrames)));
    }

    @Override
    public final void onQueueEndOfStream() {
        if (configured) {
            if (pendingBytes > 0) {
                // Bytes still held back at end of stream are the end trim itself, so they are
                // discarded and counted rather than emitted.
                trimmedFrames += (pendingBytes / inputFormat.bytesPerFrame);
            }
            pendingBytes = 0;
        }
    }

    @Override
    public final void onReset() {
        // Reset releases the hold-back buffer by replacing it with a shared empty array.
        pendingBuffer = MediaUtil.EMPTY_BYTE_ARRAY;
    }
}
