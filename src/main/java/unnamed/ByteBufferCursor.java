/*
 * Moves a ByteBuffer forward to a later PCM frame, turning the frame gap into bytes with the
 * format's bytesPerFrame.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferCursor {
    public final FrameSource frameSource;
    public final PcmFormat format;
    public long framePosition;
    public final OutputSink sink;

    public ByteBufferCursor(FrameSource frameSource, PcmFormat pcmFormat, OutputSink outputSink, long j) {
        this.frameSource = frameSource;
        this.format = pcmFormat;
        this.framePosition = j;
        this.sink = outputSink;
    }

    /**
     * Backward moves fail the argument check. Example: with bytesPerFrame 4, framePosition 100 and
     * frameIndex 110, the buffer advances 40 bytes and framePosition becomes 110.
     */
    public final void seekTo(long frameIndex, ByteBuffer buffer) {
        Assertions.checkArgument(frameIndex >= this.framePosition);
        int i = (int) (frameIndex - this.framePosition);
        ((Buffer) buffer).position(buffer.position() + (this.format.bytesPerFrame * i));
        this.framePosition = frameIndex;
    }
}
