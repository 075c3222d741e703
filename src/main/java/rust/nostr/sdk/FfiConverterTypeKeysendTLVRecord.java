/*
 * Converts KeysendTlvRecord records to and from bytes as a ULong TLV type followed by a string
 * value. allocationSize_I7RO_PI sums the sizes of those two fields. write emits the type before
 * the value, and read consumes them in that same order, so the three must change together if the
 * record's fields change.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypeKeysendTLVRecord implements FfiConverterRustBuffer<KeysendTlvRecord> {
    public static final FfiConverterTypeKeysendTLVRecord INSTANCE = new FfiConverterTypeKeysendTLVRecord();

    private FfiConverterTypeKeysendTLVRecord() {
    }

    @Override
    public long allocationSize_I7RO_PI(KeysendTlvRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // No record header is counted. The result is the ULong's encoded size plus the string's
        // encoded size, and the string's size varies with its content.
        long sizeForSerializedRecord = 0L;
        sizeForSerializedRecord = sizeForSerializedRecord + 
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getTlvType_s_VKNKU());
        sizeForSerializedRecord = sizeForSerializedRecord + 
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getValue());
        return sizeForSerializedRecord;
    }

    @Override
    public KeysendTlvRecord liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public KeysendTlvRecord read(ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        // The ULong is read before the string because write puts the TLV type first; reading in
        // any other order would misparse the buffer.
        return new KeysendTlvRecord(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterString.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public void write(KeysendTlvRecord value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        // The order here defines the layout read expects: TLV type first, then the value string.
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getTlvType_s_VKNKU(), buf);
        FfiConverterString.INSTANCE.write(value.getValue(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(KeysendTlvRecord value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public KeysendTlvRecord lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(KeysendTlvRecord value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
