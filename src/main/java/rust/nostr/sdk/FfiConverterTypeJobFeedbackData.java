/*
 * Passes JobFeedbackData objects across the boundary as native pointers rather than as serialized
 * fields. lower obtains a pointer from the object through uniffiClonePointer, and lift wraps a
 * pointer in a new JobFeedbackData. Inside a buffer, read and write store that pointer as one
 * 8-byte long, which is why allocationSize_I7RO_PI returns a fixed 8 for any non-null value.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeJobFeedbackData implements FfiConverter<JobFeedbackData, Pointer> {
    public static final FfiConverterTypeJobFeedbackData INSTANCE = new FfiConverterTypeJobFeedbackData();

    private FfiConverterTypeJobFeedbackData() {
    }

    @Override
    public Pointer lower(JobFeedbackData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value.uniffiClonePointer();
    }

    @Override
    public JobFeedbackData lift(Pointer value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new JobFeedbackData(value);
    }

    @Override
    public JobFeedbackData liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public JobFeedbackData read(ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        // The long is wrapped in a Pointer object before lift, so lift's null check passes even
        // when the stored address is zero.
        return lift(new Pointer(buf.getLong()));
    }

    @Override
    public void write(JobFeedbackData value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        // Stores the raw native address of the lowered pointer as a long, which is the counterpart
        // of read's getLong.
        buf.putLong(Pointer.nativeValue(this.lower(value)));
    }

    @Override
    public long allocationSize_I7RO_PI(JobFeedbackData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return 8L;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(JobFeedbackData value) {
        return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
    }
}
