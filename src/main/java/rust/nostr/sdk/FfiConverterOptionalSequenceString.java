/*
 * Converts an optional list of strings to and from a byte buffer: one tag byte (0 for null) and,
 * when the list is present, the list encoding produced by FfiConverterSequenceString. The read,
 * write and allocationSize_I7RO_PI methods must keep to this same layout. The lift and lower
 * methods pass this converter to the shared FfiConverterRustBuffer defaults.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;
import java.util.List;

public final class FfiConverterOptionalSequenceString implements FfiConverterRustBuffer<List<String>> {
    public static final FfiConverterOptionalSequenceString INSTANCE = new FfiConverterOptionalSequenceString();

    private FfiConverterOptionalSequenceString() {
    }

    @Override
    public List<String> read(ByteBuffer buf) {
        // A zero tag means absent; any other tag value, not only 1, is treated as present, and the
        // list is read straight after it.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterSequenceString.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(List<String> value) {
        if (value == null) {
            // Null needs only the tag byte, so the size is 1; a present list costs 1 plus the size
            // of the list itself.
            return 1L;
        } else {
            return 1L + FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(List<String> value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterSequenceString.INSTANCE.write(value, buf);
        }
    }

    @Override
    public List<String> liftFromRustBuffer(RustBuffer.ByValue value) {
        // This converter is passed to the shared default, so a change to the tag layout above
        // carries through here without an edit.
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<String> value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public List<String> lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(List<String> value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
