/*
 * Converts an optional list of RetentionKind values to and from a byte buffer. A null list is
 * encoded as the byte 0. A present list is encoded as the byte 1, followed by the
 * FfiConverterSequenceTypeRetentionKind encoding of the list. The three byte-level methods keep
 * this layout in step. The four RustBuffer methods wrap the shared FfiConverterRustBuffer
 * defaults.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;
import java.util.List;

public final class FfiConverterOptionalSequenceTypeRetentionKind implements FfiConverterRustBuffer<List<? extends RetentionKind>> {
    public static final FfiConverterOptionalSequenceTypeRetentionKind INSTANCE = new FfiConverterOptionalSequenceTypeRetentionKind();

    private FfiConverterOptionalSequenceTypeRetentionKind() {
    }

    @Override
    public List<RetentionKind> read(ByteBuffer buf) {
        // The tag byte is always consumed. A zero tag gives null, and any other value reads the
        // list that follows.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterSequenceTypeRetentionKind.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(List<? extends RetentionKind> value) {
        if (value == null) {
            return 1L;
        } else {
            // A null value takes 1 byte in total, and a present list takes 1 byte plus whatever
            // the sequence converter reports.
            return 1L + FfiConverterSequenceTypeRetentionKind.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(List<? extends RetentionKind> value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            // The sequence converter writes right after the tag byte, starting at the buffer's
            // current position.
            FfiConverterSequenceTypeRetentionKind.INSTANCE.write(value, buf);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<RetentionKind> liftFromRustBuffer(RustBuffer.ByValue value) {
        // Because the converter is declared on List<? extends RetentionKind>, an unchecked cast
        // narrows the result to List<RetentionKind>.
        return (List<RetentionKind>) FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<? extends RetentionKind> value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<RetentionKind> lift(RustBuffer.ByValue value) {
        return (List<RetentionKind>) FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(List<? extends RetentionKind> value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
