/*
 * Converts an optional list of Filter values to and from a byte buffer. A null list is written as
 * the single byte 0. A present list is written as byte 1 followed by the
 * FfiConverterSequenceTypeFilter encoding. allocationSize_I7RO_PI counts that leading byte so the
 * buffer fits the write. Lifting and lowering go through the FfiConverterRustBuffer defaults with
 * this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;
import java.util.List;

public final class FfiConverterOptionalSequenceTypeFilter implements FfiConverterRustBuffer<List<? extends Filter>> {
    public static final FfiConverterOptionalSequenceTypeFilter INSTANCE = new FfiConverterOptionalSequenceTypeFilter();

    private FfiConverterOptionalSequenceTypeFilter() {
    }

    @Override
    public List<Filter> read(ByteBuffer buf) {
        // The tag is consumed before the list is read. A 0 returns null, and any non-zero byte
        // counts as present.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterSequenceTypeFilter.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(List<? extends Filter> value) {
        if (value == null) {
            return 1L;
        } else {
            // For example, a non-null list whose sequence encoding takes n bytes needs n + 1 bytes
            // here.
            return 1L + FfiConverterSequenceTypeFilter.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(List<? extends Filter> value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            // The 1 tag must come before the list bytes, because read checks the tag first.
            FfiConverterSequenceTypeFilter.INSTANCE.write(value, buf);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Filter> liftFromRustBuffer(RustBuffer.ByValue value) {
        // An unchecked cast narrows the wildcard type List<? extends Filter> to List<Filter>.
        return (List<Filter>) FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(List<? extends Filter> value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Filter> lift(RustBuffer.ByValue value) {
        return (List<Filter>) FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(List<? extends Filter> value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
