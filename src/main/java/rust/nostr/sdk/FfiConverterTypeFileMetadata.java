/*
 * Converts FileMetadata objects to and from native pointers through one shared INSTANCE, and the
 * private constructor prevents any other instance from being created. lower takes a pointer from
 * uniffiClonePointer, and lift wraps a pointer in a new FileMetadata. write and read carry that
 * pointer's address through a ByteBuffer as a long, so each read must find a value that write
 * stored at the same position.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeFileMetadata implements FfiConverter<FileMetadata,Pointer> {
    public static final FfiConverterTypeFileMetadata INSTANCE = new FfiConverterTypeFileMetadata();

    private FfiConverterTypeFileMetadata() {
    }



    @NotNull
    public FileMetadata lift(@NotNull Pointer value) {
        return new FileMetadata(value);
    }

    // The pointer is always written as an 8-byte long.
    public void write(@NotNull FileMetadata value, @NotNull ByteBuffer buf) {
        buf.putLong(Pointer.nativeValue(lower(value)));
    }

    // The pointer is always read as an 8-byte long.
    @NotNull
    public FileMetadata read(@NotNull ByteBuffer buf) {
        return lift(new Pointer(buf.getLong()));
    }

    @NotNull
    public Pointer lower(@NotNull FileMetadata value) {
        return value.uniffiClonePointer();
    }

    // A pointer always takes 8 bytes.
    public long allocationSize_I7RO_PI(@NotNull FileMetadata value) {
        return 8L;
    }

    @Override
    public FileMetadata liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FileMetadata value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
    }
}
