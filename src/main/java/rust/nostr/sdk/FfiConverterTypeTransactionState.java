/*
 * Maps TransactionState constants to a 4-byte int equal to the ordinal plus one, and back again.
 * Because codes come from declaration order, reordering or inserting constants in TransactionState
 * changes the code each one travels as. Sizes are fixed at 4 bytes.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Failures;

public final class FfiConverterTypeTransactionState implements FfiConverterRustBuffer<TransactionState> {
    public static final FfiConverterTypeTransactionState INSTANCE = new FfiConverterTypeTransactionState();

    private FfiConverterTypeTransactionState() {}

    @Override
    public TransactionState liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    /**
     * Subtracting 1 turns the code into an array index, so code 1 gives values()[0]. A code of 0,
     * a negative code or one above the number of constants makes the index invalid. The resulting
     * ArrayIndexOutOfBoundsException is caught as its parent type.
     */
    @Override
    public TransactionState read(ByteBuffer buf) {
        buf.getClass();
        try {
            return TransactionState.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            // The caught exception is passed on as the cause, keeping the out-of-range index
            // visible.
            Failures.failWithCause("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    /**
     * Always 4, the size of the int that write puts.
     */
    @Override
    public long allocationSize_I7RO_PI(TransactionState value) {
        value.getClass();
        return 4L;
    }

    /**
     * The first constant, ordinal 0, is written as 1, which read maps back with its minus one.
     */
    @Override
    public void write(TransactionState value, ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        buf.putInt(value.ordinal() + 1);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(TransactionState value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public TransactionState lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(TransactionState value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
