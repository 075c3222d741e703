/*
 * Converts an optional list of Kind values to and from a byte buffer using a presence tag. Writing
 * puts 0 for null, or 1 followed by the FfiConverterSequenceTypeKind encoding. Reading reverses
 * this, and the size method adds one byte for the tag. The lift and lower methods are thin
 * wrappers over the FfiConverterRustBuffer defaults.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;
import java.util.List;

public final class FfiConverterOptionalSequenceTypeKind implements FfiConverterRustBuffer<List<? extends Kind>> {
    public static final FfiConverterOptionalSequenceTypeKind INSTANCE = new FfiConverterOptionalSequenceTypeKind();

    private FfiConverterOptionalSequenceTypeKind() {
    }

    @Override
    public List<Kind> read(ByteBuffer buf) {
        // Reading the tag advances the buffer by one byte. A zero tag returns null; otherwise the
        // list is decoded from the following bytes.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterSequenceTypeKind.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(List<? extends Kind> value) {
        if (value == null) {
            return 1L;
        } else {
            // The 1L covers the tag byte that write emits before the list.
            return 1L + FfiConverterSequenceTypeKind.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(List<? extends Kind> value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterSequenceTypeKind.INSTANCE.write(value, buf);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Kind> liftFromRustBuffer(RustBuffer.ByValue value) {
        // The unchecked cast is needed because the default yields the wildcard element type List<?
        // extends Kind>.
        return (List<Kind>) FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<? extends Kind> value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Kind> lift(RustBuffer.ByValue value) {
        return (List<Kind>) FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(List<? extends Kind> value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
