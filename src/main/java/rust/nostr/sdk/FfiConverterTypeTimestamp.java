/*
 * Moves Timestamp objects across the native boundary as pointers. lift wraps a pointer in a
 * Timestamp, and lower asks the object for its pointer through uniffiClonePointer. In a ByteBuffer
 * each pointer occupies one 8-byte long, matched by the fixed size of 8.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTimestamp implements FfiConverter<Timestamp, Pointer> {
    public static final FfiConverterTypeTimestamp INSTANCE = new FfiConverterTypeTimestamp();

    private FfiConverterTypeTimestamp() {}

    @Override
    public Timestamp lift(Pointer value) {
        // getClass throws NullPointerException for a null pointer, so no Timestamp wraps null.
        value.getClass();
        return new Timestamp(value);
    }

    @Override
    public Timestamp liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public Pointer lower(Timestamp value) {
        value.getClass();
        return value.uniffiClonePointer();
    }

    /**
     * The long at buf's position is taken as the address, and buf advances by 8.
     */
    @Override
    public Timestamp read(ByteBuffer buf) {
        buf.getClass();
        // Pointers are passed as 8-byte values.
        return lift(new Pointer(buf.getLong()));
    }

    @Override
    public long allocationSize_I7RO_PI(Timestamp value) {
        value.getClass();
        // A pointer takes 8 bytes.
        return 8L;
    }

    /**
     * Writes the address from lower as a long, the same 8 bytes that read consumes.
     */
    @Override
    public void write(Timestamp value, ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)));
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Timestamp value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
    }
}
