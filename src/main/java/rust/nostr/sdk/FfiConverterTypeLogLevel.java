package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

/**
 * Serializes {@link LogLevel} values as 1-based ordinals.
 */
public final class FfiConverterTypeLogLevel implements FfiConverterRustBuffer<LogLevel> {
    public final static FfiConverterTypeLogLevel INSTANCE = new FfiConverterTypeLogLevel();

    private FfiConverterTypeLogLevel() {
    }

    @Override
    public LogLevel liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return DefaultImpls.liftFromRustBuffer(this, rbuf);
    }

    @Override
    public LogLevel read(ByteBuffer buf) {
        try {
            // Wire values are 1-based, so 1 maps to the first constant. A value of 0 or one past
            // the constant count falls outside the array, and is logged and then thrown as an
            // error.
            return LogLevel.values()[buf.getInt() - 1];
           } catch (IndexOutOfBoundsException e) {
               Logger.error("invalid enum value, something is very wrong!!", e);
               throw new RuntimeException("invalid enum value, something is very wrong!!", e);
           }
    }

    @Override
    public void write(LogLevel value, ByteBuffer buf) {
        // Adding 1 keeps this in step with read, which subtracts 1.
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public long allocationSize_I7RO_PI(LogLevel value) {
        // Every value is one 4-byte int, so the size is fixed.
        return 4L;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(LogLevel value) {
        return DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public LogLevel lift(RustBuffer.ByValue rbuf) {
        return DefaultImpls.lift(this, rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(LogLevel value) {
        return DefaultImpls.lower(this, value);
    }

}
