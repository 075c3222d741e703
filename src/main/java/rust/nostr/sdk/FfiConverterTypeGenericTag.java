/*
 * Serializes a GenericTag as its single-letter key followed by its list of string values, and
 * reads them back in that same order. allocationSize_I7RO_PI adds the sizes of the two parts,
 * which keeps it in step with write. The RustBuffer entry points pass this converter to
 * FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeGenericTag implements FfiConverterRustBuffer<GenericTag> {
    public static final FfiConverterTypeGenericTag INSTANCE = new FfiConverterTypeGenericTag();

    private FfiConverterTypeGenericTag() {
    }



    @NotNull
    public GenericTag read(@NotNull ByteBuffer buf) {
        // The key must be read before the values, matching write; reversing either side would
        // misread the string list as a tag.
        return new GenericTag(
            FfiConverterTypeSingleLetterTag.INSTANCE.read(buf),
            FfiConverterSequenceString.INSTANCE.read(buf)
        );
    }

    public void write(@NotNull GenericTag value, @NotNull ByteBuffer buf) {
        FfiConverterTypeSingleLetterTag.INSTANCE.write(value.getKey(), buf);
        FfiConverterSequenceString.INSTANCE.write(value.getValue(), buf);
    }

    /**
     * For a tag key with its values, the result is the key's encoded size plus the whole list's
     * encoded size, which is the same bytes write produces.
     */
    public long allocationSize_I7RO_PI(@NotNull GenericTag value) {
        return (
            FfiConverterTypeSingleLetterTag.INSTANCE.allocationSize_I7RO_PI(value.getKey())
                    + FfiConverterSequenceString.INSTANCE.allocationSize_I7RO_PI(value.getValue())
        );
    }

    @Override
    public GenericTag liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(GenericTag value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public GenericTag lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(GenericTag value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
