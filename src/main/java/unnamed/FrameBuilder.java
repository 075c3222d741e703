/*
 * Collects the bytes of one frame type into a growable buffer whose first three bytes are a fixed
 * header, with byte 2 set to 1. beginFrame opens a frame only when the given type matches, and
 * append copies bytes only while a frame is open. rewindBytes drops a trailing count, closes the
 * frame and sets frameEnded.
 */
package unnamed;

import java.util.Arrays;

public final class FrameBuilder {
    public final short frameType;
    public byte[] frameBuffer;
    public int frameLength;
    public boolean inFrame;
    public boolean frameEnded;

    public FrameBuilder(int frameType) {
        this.frameType = (short) frameType;
        this.frameBuffer = new byte[131];
        this.frameBuffer[2] = 1;
    }

    public final void beginFrame(int frameType) {
        Assertions.check(!this.inFrame);
        this.inFrame = (frameType == this.frameType);
        if (this.inFrame) {
            this.frameLength = 3;
            this.frameEnded = false;
        }

    }

    public final void append(byte[] src, int start, int end) {
        if (this.inFrame) {
            int incomingLength = end - start;
            if (this.frameBuffer.length < this.frameLength + incomingLength) {
                // Grows to twice the needed size: 130 used plus 10 incoming in the 131-byte buffer
                // gives 280.
                int newLength = (this.frameLength + incomingLength) * 2;
                this.frameBuffer = Arrays.copyOf(this.frameBuffer, newLength);
            }

            System.arraycopy(src, start, this.frameBuffer, this.frameLength, incomingLength);
            this.frameLength += incomingLength;
        }
    }

    public final boolean rewindBytes(int length) {
        if (!this.inFrame) {
            return false;
        } else {
            this.frameLength -= length;
            this.inFrame = false;
            this.frameEnded = true;
            return true;
        }
    }

    public final void reset() {
        this.inFrame = false;
        this.frameEnded = false;
    }
}
