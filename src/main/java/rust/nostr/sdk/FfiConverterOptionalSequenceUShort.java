/*
 * Converts an optional list of UShort values to and from a byte buffer. The encoding is a single
 * tag byte, 0 for null and 1 for present, followed in the present case by the
 * FfiConverterSequenceUShort encoding. The read, write and size methods share this layout. The
 * lift and lower methods rely on the FfiConverterRustBuffer defaults.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;
import java.util.List;

import unnamed.UShort;

public final class FfiConverterOptionalSequenceUShort implements FfiConverterRustBuffer<List<UShort>> {
    public static final FfiConverterOptionalSequenceUShort INSTANCE = new FfiConverterOptionalSequenceUShort();

    private FfiConverterOptionalSequenceUShort() {
    }

    @Override
    public List<UShort> read(ByteBuffer buf) {
        // A zero tag returns null with nothing more read; any other tag value reads the list.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterSequenceUShort.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(List<UShort> value) {
        if (value == null) {
            return 1L;
        } else {
            // The size is one tag byte plus the list's own encoded size; null needs only 1 byte.
            return 1L + FfiConverterSequenceUShort.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(List<UShort> value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            // The tag goes first so that read can check it before decoding the list.
            buf.put((byte) 1);
            FfiConverterSequenceUShort.INSTANCE.write(value, buf);
        }
    }

    @Override
    public List<UShort> liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<UShort> value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public List<UShort> lift(RustBuffer.ByValue value) {
        // This converter is passed to the shared default, so the tag rules above decide the
        // result.
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(List<UShort> value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
