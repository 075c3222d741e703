/*
 * Converts Interests records to and from bytes as a string sequence of hashtags followed by a
 * coordinate sequence, each handled by its own sequence converter. allocationSize_I7RO_PI adds the
 * two sequence sizes. write and read both handle the hashtags before the coordinates, so a buffer
 * written here can only be read back in that same order.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypeInterests implements FfiConverterRustBuffer<Interests> {
    public static final FfiConverterTypeInterests INSTANCE = new FfiConverterTypeInterests();

    private FfiConverterTypeInterests() {
    }

    @Override
    public long allocationSize_I7RO_PI(Interests value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The total is the two sequence encodings back to back with nothing added for the record
        // itself. A new field must be added here as well as in read and write, or the buffer will
        // be sized wrong.
        long sizeForSerializedRecord = 0L;
        sizeForSerializedRecord = sizeForSerializedRecord + 
            FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getHashtags());
        sizeForSerializedRecord = sizeForSerializedRecord + 
            FfiConverterSequenceTypeCoordinate.INSTANCE.allocationSize_I7RO_PI(value.getCoordinate());
        return sizeForSerializedRecord;
    }

    @Override
    public Interests liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public Interests read(ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        // Hashtags are read first, then coordinates, mirroring write; reversing them would
        // misparse the buffer.
        return new Interests(
            FfiConverterSequenceString.INSTANCE.read(buf),
            FfiConverterSequenceTypeCoordinate.INSTANCE.read(buf)
        );
    }

    @Override
    public void write(Interests value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        FfiConverterSequenceString.INSTANCE.write(value.getHashtags(), buf);
        FfiConverterSequenceTypeCoordinate.INSTANCE.write(value.getCoordinate(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Interests value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public Interests lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(Interests value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
