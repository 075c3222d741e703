/*
 * Converts Filter objects to and from native pointers through one shared INSTANCE. lower obtains
 * the pointer via uniffiClonePointer, and lift wraps a pointer in a new Filter. write and read
 * carry the address as a long in a ByteBuffer, so a read only makes sense at a position where
 * write stored one.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeFilter implements FfiConverter<Filter,Pointer> {
    public static final FfiConverterTypeFilter INSTANCE = new FfiConverterTypeFilter();

    private FfiConverterTypeFilter() {
    }



    @NotNull
    public Filter lift(@NotNull Pointer value) {
        return new Filter(value);
    }

    // The pointer is always written as an 8-byte long.
    public void write(@NotNull Filter value, @NotNull ByteBuffer buf) {
        // Because this goes through lower, the address stored is the one uniffiClonePointer
        // returns.
        buf.putLong(Pointer.nativeValue(lower(value)));
    }

    // The pointer is always read as an 8-byte long.
    @NotNull
    public Filter read(@NotNull ByteBuffer buf) {
        return lift(new Pointer(buf.getLong()));
    }

    @NotNull
    public Pointer lower(@NotNull Filter value) {
        return value.uniffiClonePointer();
    }

    // A pointer always takes 8 bytes.
    public long allocationSize_I7RO_PI(@NotNull Filter value) {
        return 8L;
    }

    @Override
    public Filter liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Filter value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
    }
}
