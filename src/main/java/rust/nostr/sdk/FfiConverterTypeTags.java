/*
 * Passes Tags objects across the native boundary as a raw pointer. lower takes the pointer from
 * the object through uniffiClonePointer, and lift wraps a pointer in a new Tags. In byte buffers
 * the pointer travels as an 8-byte long, so read, write and allocationSize_I7RO_PI all agree on
 * exactly 8 bytes.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTags implements FfiConverter<Tags, Pointer> {
    public static final FfiConverterTypeTags INSTANCE = new FfiConverterTypeTags();

    private FfiConverterTypeTags() {}

    @Override
    public Tags lift(Pointer value) {
        // A null pointer is rejected by getClass before any Tags is built.
        value.getClass();
        return new Tags(value);
    }

    @Override
    public Tags liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public Pointer lower(Tags value) {
        value.getClass();
        return value.uniffiClonePointer();
    }

    /**
     * Reads 8 bytes as an address and lifts it. write does the reverse through
     * Pointer.nativeValue, so a round trip keeps the same address.
     */
    @Override
    public Tags read(ByteBuffer buf) {
        buf.getClass();
        // Pointers are passed as 8-byte values.
        return lift(new Pointer(buf.getLong()));
    }

    /**
     * The size is fixed because putLong always writes 8 bytes, whatever value holds.
     */
    @Override
    public long allocationSize_I7RO_PI(Tags value) {
        value.getClass();
        // A pointer takes 8 bytes.
        return 8L;
    }

    @Override
    public void write(Tags value, ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)));
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Tags value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
    }
}
