/*
 * Encodes KeySecurity enum constants as a single 4-byte int equal to the constant's ordinal plus
 * one, and decodes that int by indexing values(). write applies the 1-based numbering and read
 * undoes it. The declaration order of KeySecurity's constants therefore defines the wire values.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

public final class FfiConverterTypeKeySecurity implements FfiConverterRustBuffer<KeySecurity> {
    public static final FfiConverterTypeKeySecurity INSTANCE = new FfiConverterTypeKeySecurity();

    private FfiConverterTypeKeySecurity() {
    }

    @Override
    public KeySecurity liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public KeySecurity read(ByteBuffer buf) {
        try {
            // Subtracting 1 turns the 1-based wire value into an array index, so 1 selects the
            // first declared constant. A value of 0, or one above the constant count, falls
            // outside the array and is reported below. A null buf fails at getInt with a
            // NullPointerException, which this catch does not intercept.
            return KeySecurity.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            Logger.logError("invalid enum value, something is very wrong!!", e);
            throw new RuntimeException("invalid enum value, something is very wrong!!", e);
        }
    }

    @Override
    public long allocationSize_I7RO_PI(KeySecurity value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Every constant is one int, so the size is fixed at 4 bytes.
        return 4L;
    }

    @Override
    public void write(KeySecurity value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        
        // Adding 1 makes the first constant go out as 1, matching the subtraction in read.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(KeySecurity value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public KeySecurity lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(KeySecurity value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
