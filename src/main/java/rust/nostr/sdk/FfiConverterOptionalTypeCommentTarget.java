/*
 * Converts an optional CommentTarget to and from a byte buffer. A one-byte tag, 0 for null and 1
 * for present, comes before the FfiConverterTypeCommentTarget encoding of a present value. read,
 * write and allocationSize_I7RO_PI follow the same layout. The lift and lower methods are wrappers
 * over the FfiConverterRustBuffer defaults.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeCommentTarget implements FfiConverterRustBuffer<CommentTarget> {
    public static final FfiConverterOptionalTypeCommentTarget INSTANCE = new FfiConverterOptionalTypeCommentTarget();

    private FfiConverterOptionalTypeCommentTarget() {
    }

    @Override
    public CommentTarget read(ByteBuffer buf) {
        // Reading the tag moves the buffer one byte forward. Zero means null; any non-zero tag
        // reads a CommentTarget.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterTypeCommentTarget.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(CommentTarget value) {
        if (value == null) {
            return 1L;
        } else {
            // A null value needs only the 1 tag byte, and a present value needs that byte plus its
            // own size.
            return 1L + FfiConverterTypeCommentTarget.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(CommentTarget value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            // The inner converter writes immediately after the tag, at the buffer's current
            // position.
            FfiConverterTypeCommentTarget.INSTANCE.write(value, buf);
        }
    }

    @Override
    public CommentTarget liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(CommentTarget value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public CommentTarget lift(RustBuffer.ByValue value) {
        // Lifting relies on the same tag rules, because this converter is what the default is
        // given.
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(CommentTarget value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
