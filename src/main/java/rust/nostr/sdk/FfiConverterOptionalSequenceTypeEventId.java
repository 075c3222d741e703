/*
 * Converts an optional list of EventId values to and from a byte buffer: one tag byte, 0 for null,
 * followed when the list is non-null by the encoding of FfiConverterSequenceTypeEventId. The size,
 * write and read methods must agree on this layout. The four lift and lower methods hand the
 * buffer work to the FfiConverterRustBuffer defaults.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;
import java.util.List;

public final class FfiConverterOptionalSequenceTypeEventId implements FfiConverterRustBuffer<List<? extends EventId>> {
    public static final FfiConverterOptionalSequenceTypeEventId INSTANCE = new FfiConverterOptionalSequenceTypeEventId();

    private FfiConverterOptionalSequenceTypeEventId() {
    }

    @Override
    public List<EventId> read(ByteBuffer buf) {
        // Only a zero tag yields null; every other tag value is read as a present list.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterSequenceTypeEventId.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(List<? extends EventId> value) {
        if (value == null) {
            return 1L;
        } else {
            // The size is one tag byte plus the list's own size; a null value costs exactly 1
            // byte.
            return 1L + FfiConverterSequenceTypeEventId.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(List<? extends EventId> value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterSequenceTypeEventId.INSTANCE.write(value, buf);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<EventId> liftFromRustBuffer(RustBuffer.ByValue value) {
        // The converter is typed on List<? extends EventId>, so the default's result is narrowed
        // to List<EventId> with an unchecked cast.
        return (List<EventId>) FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<? extends EventId> value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<EventId> lift(RustBuffer.ByValue value) {
        // This is the same unchecked narrowing as in liftFromRustBuffer.
        return (List<EventId>) FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(List<? extends EventId> value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
