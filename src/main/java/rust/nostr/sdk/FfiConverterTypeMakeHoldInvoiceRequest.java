/*
 * Converts a hold-invoice creation request to and from a byte buffer as six fields in fixed order:
 * a required amount, two optional strings, an optional unsigned long, a required payment hash
 * string and an optional unsigned int. read, write and allocationSize_I7RO_PI visit the same
 * fields in the same order. The lift and lower methods delegate to DefaultImpls with this
 * converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

/**
 * Serializes {@link MakeHoldInvoiceRequest} field by field.
 */
public final class FfiConverterTypeMakeHoldInvoiceRequest implements FfiConverterRustBuffer<MakeHoldInvoiceRequest> {
    /**
     * Sole shared instance; the converter holds no state.
     */
    public final static FfiConverterTypeMakeHoldInvoiceRequest INSTANCE = new FfiConverterTypeMakeHoldInvoiceRequest();

    private FfiConverterTypeMakeHoldInvoiceRequest() {
    }

    @Override
    public MakeHoldInvoiceRequest liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return DefaultImpls.liftFromRustBuffer(this, rbuf);
    }

    @Override
    public MakeHoldInvoiceRequest read(ByteBuffer buf) {
        // Reads fields in the exact order write emits them; the final null fills the constructor's
        // last parameter and takes no bytes from the buffer.
        return new MakeHoldInvoiceRequest(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalULong.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterOptionalUInt.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public void write(MakeHoldInvoiceRequest value, ByteBuffer buf) {
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getAmount_s_VKNKU(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getDescription(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getDescriptionHash(), buf);
        FfiConverterOptionalULong.INSTANCE.write(value.getExpiry_6VbMDqA(), buf);
        // The payment hash sits between the optional expiry and the optional CLTV delta and uses
        // the required string converter, so reordering these lines changes the byte layout that
        // read expects.
        FfiConverterString.INSTANCE.write(value.getPaymentHash(), buf);
        FfiConverterOptionalUInt.INSTANCE.write(value.getCltvExpiryDelta_0hXNFcg(), buf);
    }

    @Override
    public long allocationSize_I7RO_PI(MakeHoldInvoiceRequest value) {
        // Must sum the same converters as write so the size covers every emitted field.
        return (
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getAmount_s_VKNKU()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getDescription()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getDescriptionHash()) +
            FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getExpiry_6VbMDqA()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPaymentHash()) +
            FfiConverterOptionalUInt.INSTANCE.allocationSize_I7RO_PI(value.getCltvExpiryDelta_0hXNFcg())
        );
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(MakeHoldInvoiceRequest value) {
        return DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public MakeHoldInvoiceRequest lift(RustBuffer.ByValue rbuf) {
        return DefaultImpls.lift(this, rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(MakeHoldInvoiceRequest value) {
        return DefaultImpls.lower(this, value);
    }

}
