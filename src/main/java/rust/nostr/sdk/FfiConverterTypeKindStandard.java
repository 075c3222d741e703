/*
 * Encodes KindStandard enum constants as one 4-byte int, the constant's ordinal plus one, and
 * decodes that int back by indexing values(). write adds the 1 and read subtracts it, so the
 * declaration order of KindStandard's constants fixes the wire numbers. Reordering those constants
 * would change how existing values decode.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

public final class FfiConverterTypeKindStandard implements FfiConverterRustBuffer<KindStandard> {
    public static final FfiConverterTypeKindStandard INSTANCE = new FfiConverterTypeKindStandard();

    private FfiConverterTypeKindStandard() {
    }

    @Override
    public KindStandard liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public KindStandard read(ByteBuffer buf) {
        try {
            // The wire value is 1-based, so 1 maps to the first declared constant. A value of 0,
            // or one past the last constant, indexes outside the array and is logged and rethrown
            // below. A null buf throws a NullPointerException at getInt, which the catch does not
            // handle.
            return KindStandard.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            Logger.logError("invalid enum value, something is very wrong!!", e);
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public long allocationSize_I7RO_PI(KindStandard value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Each constant takes one int, so the size is a fixed 4 bytes.
        return 4L;
    }

    @Override
    public void write(KindStandard value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        
        // The ordinal plus one keeps wire values starting at 1, mirroring the minus one in read.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(KindStandard value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public KindStandard lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(KindStandard value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
