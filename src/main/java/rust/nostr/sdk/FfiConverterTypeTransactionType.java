/*
 * Encodes TransactionType constants as a 4-byte int of ordinal plus one, and decodes by the
 * reverse lookup in values(). Codes depend on the constants' declaration order, so that order has
 * to match on both sides of the boundary.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Failures;

public final class FfiConverterTypeTransactionType implements FfiConverterRustBuffer<TransactionType> {
    public static final FfiConverterTypeTransactionType INSTANCE = new FfiConverterTypeTransactionType();

    private FfiConverterTypeTransactionType() {}

    @Override
    public TransactionType liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    /**
     * Code n selects values()[n - 1]; for example, 2 gives the second declared constant. Code 0 or
     * one past the last constant throws ArrayIndexOutOfBoundsException, which the catch handles.
     */
    @Override
    public TransactionType read(ByteBuffer buf) {
        buf.getClass();
        try {
            return TransactionType.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            // The exception is handed on as the cause, so the failure keeps the bad index.
            Failures.failWithCause("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    /**
     * Fixed at 4 bytes regardless of the constant, matching putInt.
     */
    @Override
    public long allocationSize_I7RO_PI(TransactionType value) {
        value.getClass();
        return 4L;
    }

    /**
     * Adds 1 to the ordinal so that no constant is ever sent as 0.
     */
    @Override
    public void write(TransactionType value, ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(TransactionType value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public TransactionType lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(TransactionType value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
