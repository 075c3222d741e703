/*
 * Passes Kind objects across the boundary as native pointers. lower takes a pointer from the
 * object via uniffiClonePointer, and lift wraps a pointer in a new Kind. In buffers the pointer is
 * stored as a single 8-byte long, written with its native address and read back with getLong, so
 * allocationSize_I7RO_PI is always 8.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeKind implements FfiConverter<Kind, Pointer> {
    public static final FfiConverterTypeKind INSTANCE = new FfiConverterTypeKind();

    private FfiConverterTypeKind() {
    }

    @Override
    public Pointer lower(Kind value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value.uniffiClonePointer();
    }

    @Override
    public Kind lift(Pointer value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new Kind(value);
    }

    @Override
    public Kind liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public Kind read(ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        // The stored address is wrapped in a Pointer object before lifting, so even an address of
        // zero passes lift's null check here.
        return lift(new Pointer(buf.getLong()));
    }

    @Override
    public void write(Kind value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        // The 8 bytes written here match the fixed size reported by allocationSize_I7RO_PI.
        buf.putLong(Pointer.nativeValue(this.lower(value)));
    }

    @Override
    public long allocationSize_I7RO_PI(Kind value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return 8L;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Kind value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
    }
}
