/*
 * Discards every byte written, while still rejecting a null array and passing the offset range to
 * a bounds check.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(int value) {
    }

    @Override
    public final void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        bytes.getClass();
        // Passes the offset, the end offset and the array length to Decoder2.checkBounds, so a bad
        // range fails even though nothing is written.
        Decoder2.checkBounds(offset, length + offset, bytes.length);
    }
}
