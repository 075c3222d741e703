/*
 * Passes Keys objects across the boundary as native pointers. lower gets a pointer from the object
 * through uniffiClonePointer, and lift wraps a pointer in a new Keys. Inside a buffer the pointer
 * is stored as one 8-byte long and then lifted back, so allocationSize_I7RO_PI is a constant 8.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeKeys implements FfiConverter<Keys, Pointer> {
    public static final FfiConverterTypeKeys INSTANCE = new FfiConverterTypeKeys();

    private FfiConverterTypeKeys() {
    }

    @Override
    public Pointer lower(Keys value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value.uniffiClonePointer();
    }

    @Override
    public Keys lift(Pointer value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new Keys(value);
    }

    @Override
    public Keys liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public Keys read(ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        // The long read here is the address that write stored with Pointer.nativeValue. Because it
        // is wrapped in a Pointer object, lift's null check does not fire on this path.
        return lift(new Pointer(buf.getLong()));
    }

    @Override
    public void write(Keys value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        // Writes exactly 8 bytes, the amount allocationSize_I7RO_PI reserves for each value.
        buf.putLong(Pointer.nativeValue(this.lower(value)));
    }

    @Override
    public long allocationSize_I7RO_PI(Keys value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return 8L;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Keys value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
    }
}
