/*
 * Serializes a FilterRecord into a ByteBuffer as eight fields in a fixed order and rebuilds it
 * from the same layout, handing each field to its own converter's INSTANCE. read, write and
 * allocationSize_I7RO_PI must list the fields in the same order with the same converters, or a
 * read will misalign every later field. The RustBuffer entry points hand this converter to
 * FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class FfiConverterTypeFilterRecord implements FfiConverterRustBuffer<FilterRecord> {
    public static final FfiConverterTypeFilterRecord INSTANCE = new FfiConverterTypeFilterRecord();

    private FfiConverterTypeFilterRecord() {
    }



    @NotNull
    public FilterRecord read(@NotNull ByteBuffer buf) {
        // Java evaluates arguments left to right, so each read consumes the buffer in the order
        // write filled it. The trailing null goes to a ninth constructor parameter that has no
        // field in the buffer.
        return new FilterRecord(
            FfiConverterOptionalSequenceTypeEventId.INSTANCE.read(buf),
            FfiConverterOptionalSequenceTypePublicKey.INSTANCE.read(buf),
            FfiConverterOptionalSequenceTypeKind.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalTypeTimestamp.INSTANCE.read(buf),
            FfiConverterOptionalTypeTimestamp.INSTANCE.read(buf),
            FfiConverterOptionalULong.INSTANCE.read(buf),
            FfiConverterSequenceTypeGenericTag.INSTANCE.read(buf),
            null
        );
    }

    public void write(@NotNull FilterRecord value, @NotNull ByteBuffer buf) {
        FfiConverterOptionalSequenceTypeEventId.INSTANCE.write(value.getIds(), buf);
        FfiConverterOptionalSequenceTypePublicKey.INSTANCE.write(value.getAuthors(), buf);
        FfiConverterOptionalSequenceTypeKind.INSTANCE.write(value.getKinds(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getSearch(), buf);
        // since and until use the same converter, so only their position tells them apart;
        // swapping these two lines would swap the timestamps when they are read back.
        FfiConverterOptionalTypeTimestamp.INSTANCE.write(value.getSince(), buf);
        FfiConverterOptionalTypeTimestamp.INSTANCE.write(value.getUntil(), buf);
        FfiConverterOptionalULong.INSTANCE.write(value.getLimit_6VbMDqA(), buf);
        FfiConverterSequenceTypeGenericTag.INSTANCE.write(value.getGenericTags(), buf);
    }

    /**
     * The total is the sum of each field's own size and matches exactly what write emits, so a
     * field added to write must be added here too.
     */
    public long allocationSize_I7RO_PI(@NotNull FilterRecord value) {
        return (
            FfiConverterOptionalSequenceTypeEventId.INSTANCE.allocationSize_I7RO_PI(value.getIds())
                    + FfiConverterOptionalSequenceTypePublicKey.INSTANCE.allocationSize_I7RO_PI(value.getAuthors())
                    + FfiConverterOptionalSequenceTypeKind.INSTANCE.allocationSize_I7RO_PI(value.getKinds())
                    + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getSearch())
                    + FfiConverterOptionalTypeTimestamp.INSTANCE.allocationSize_I7RO_PI(value.getSince())
                    + FfiConverterOptionalTypeTimestamp.INSTANCE.allocationSize_I7RO_PI(value.getUntil())
                    + FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getLimit_6VbMDqA())
                    + FfiConverterSequenceTypeGenericTag.INSTANCE.allocationSize_I7RO_PI(value.getGenericTags())
        );
    }

    @Override
    public FilterRecord liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(FilterRecord value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public FilterRecord lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(FilterRecord value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
