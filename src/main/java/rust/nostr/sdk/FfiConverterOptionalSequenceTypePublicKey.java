/*
 * Converts an optional list of PublicKey values to and from a byte buffer. A leading byte marks
 * presence: 0 stands for null, and 1 is followed by the list as FfiConverterSequenceTypePublicKey
 * writes it. The size, write and read methods must agree on that one extra byte. Lifting and
 * lowering delegate to the FfiConverterRustBuffer defaults, passing this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;
import java.util.List;

public final class FfiConverterOptionalSequenceTypePublicKey implements FfiConverterRustBuffer<List<? extends PublicKey>> {
    public static final FfiConverterOptionalSequenceTypePublicKey INSTANCE = new FfiConverterOptionalSequenceTypePublicKey();

    private FfiConverterOptionalSequenceTypePublicKey() {
    }

    @Override
    public List<PublicKey> read(ByteBuffer buf) {
        // A tag of 0 means null; any non-zero tag leads to reading a list.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterSequenceTypePublicKey.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(List<? extends PublicKey> value) {
        if (value == null) {
            return 1L;
        } else {
            // Adding the single tag byte keeps the reported size in line with what write produces.
            return 1L + FfiConverterSequenceTypePublicKey.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(List<? extends PublicKey> value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            // Writing the tag first is what lets read tell a null list from an empty one.
            buf.put((byte) 1);
            FfiConverterSequenceTypePublicKey.INSTANCE.write(value, buf);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<PublicKey> liftFromRustBuffer(RustBuffer.ByValue value) {
        // The wildcard type List<? extends PublicKey> is narrowed to List<PublicKey> by an
        // unchecked cast.
        return (List<PublicKey>) FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<? extends PublicKey> value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<PublicKey> lift(RustBuffer.ByValue value) {
        return (List<PublicKey>) FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(List<? extends PublicKey> value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
