/*
 * Converts ImageDimensions records to and from a byte layout of two FfiConverterULong fields, with
 * width first and height second. allocationSize_I7RO_PI sums the sizes of those two fields, write
 * emits them in that order, and read consumes them in the same order. The three methods must stay
 * in step whenever a field is added or reordered.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypeImageDimensions implements FfiConverterRustBuffer<ImageDimensions> {
    /**
     * The private constructor leaves this field as the only instance other classes can obtain, and
     * the converter holds no state of its own.
     */
    public static final FfiConverterTypeImageDimensions INSTANCE = new FfiConverterTypeImageDimensions();

    private FfiConverterTypeImageDimensions() {
    }

    @Override
    public long allocationSize_I7RO_PI(ImageDimensions value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The size is the sum of each field's encoded size in field order; the record adds no
        // header or tag bytes of its own.
        long sizeForSerializedRecord = 0L;
        sizeForSerializedRecord = sizeForSerializedRecord + 
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getWidth_s_VKNKU());
        sizeForSerializedRecord = sizeForSerializedRecord + 
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getHeight_s_VKNKU());
        return sizeForSerializedRecord;
    }

    @Override
    public ImageDimensions liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public ImageDimensions read(ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        // The first ULong read becomes the width and the second the height, the same order write
        // uses; swapping them would silently exchange the two dimensions.
        return new ImageDimensions(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            null
        );
    }

    @Override
    public void write(ImageDimensions value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getWidth_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getHeight_s_VKNKU(), buf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(ImageDimensions value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public ImageDimensions lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(ImageDimensions value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}
