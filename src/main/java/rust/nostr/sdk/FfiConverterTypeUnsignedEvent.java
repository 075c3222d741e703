/*
 * Carries UnsignedEvent objects over the native boundary as pointers. lower gets a pointer through
 * uniffiClonePointer, and lift builds a new UnsignedEvent around one. When placed in a ByteBuffer,
 * the pointer is written and read as one 8-byte long, which is why the size is always 8.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeUnsignedEvent implements FfiConverter<UnsignedEvent, Pointer> {
    public static final FfiConverterTypeUnsignedEvent INSTANCE = new FfiConverterTypeUnsignedEvent();

    private FfiConverterTypeUnsignedEvent() {}

    @Override
    public UnsignedEvent lift(Pointer value) {
        // A null pointer makes getClass throw before the wrapper is built.
        value.getClass();
        return new UnsignedEvent(value);
    }

    @Override
    public UnsignedEvent liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public Pointer lower(UnsignedEvent value) {
        value.getClass();
        return value.uniffiClonePointer();
    }

    /**
     * Consumes 8 bytes from buf and lifts them as an address into a new UnsignedEvent.
     */
    @Override
    public UnsignedEvent read(ByteBuffer buf) {
        buf.getClass();
        // Pointers are passed as 8-byte values.
        return lift(new Pointer(buf.getLong()));
    }

    @Override
    public long allocationSize_I7RO_PI(UnsignedEvent value) {
        value.getClass();
        // A pointer takes 8 bytes.
        return 8L;
    }

    /**
     * The raw address from lower is written as a long, so read on the same bytes gives back that
     * address.
     */
    @Override
    public void write(UnsignedEvent value, ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)));
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(UnsignedEvent value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
    }
}
