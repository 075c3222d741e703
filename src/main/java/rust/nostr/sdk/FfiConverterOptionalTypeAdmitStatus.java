/*
 * Converts an optional AdmitStatus to and from a byte buffer. The value is written as a tag byte,
 * 0 for null, or as the tag 1 followed by the FfiConverterTypeAdmitStatus encoding. Reading
 * mirrors this, and the size method adds one byte for the tag. The lift and lower methods pass
 * this converter to the FfiConverterRustBuffer defaults.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeAdmitStatus implements FfiConverterRustBuffer<AdmitStatus> {
    public static final FfiConverterOptionalTypeAdmitStatus INSTANCE = new FfiConverterOptionalTypeAdmitStatus();

    private FfiConverterOptionalTypeAdmitStatus() {
    }

    @Override
    public AdmitStatus read(ByteBuffer buf) {
        // The tag is consumed first. A 0 returns null, and any other value decodes an AdmitStatus
        // from the following bytes.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterTypeAdmitStatus.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(AdmitStatus value) {
        if (value == null) {
            return 1L;
        } else {
            // The extra 1L is the tag byte that write emits ahead of the value.
            return 1L + FfiConverterTypeAdmitStatus.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(AdmitStatus value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            // This tag must match what read checks; a 0 written here would make the value read
            // back as null.
            buf.put((byte) 1);
            FfiConverterTypeAdmitStatus.INSTANCE.write(value, buf);
        }
    }

    @Override
    public AdmitStatus liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(AdmitStatus value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public AdmitStatus lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(AdmitStatus value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
