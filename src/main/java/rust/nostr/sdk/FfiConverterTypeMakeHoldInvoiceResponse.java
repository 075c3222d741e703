/*
 * Converts a hold-invoice creation response to and from a byte buffer as nine fields in fixed
 * order. Unlike the lookup response, the transaction type and both the creation and expiry
 * timestamps are required here, alongside the payment hash and amount. The invoice, description,
 * description hash and metadata are optional. read, write and allocationSize_I7RO_PI traverse the
 * same list in the same order, and the lift and lower methods delegate to DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

/**
 * Serializes {@link MakeHoldInvoiceResponse} field by field.
 */
public final class FfiConverterTypeMakeHoldInvoiceResponse implements FfiConverterRustBuffer<MakeHoldInvoiceResponse> {
    /**
     * Single shared, stateless instance.
     */
    public final static FfiConverterTypeMakeHoldInvoiceResponse INSTANCE = new FfiConverterTypeMakeHoldInvoiceResponse();

    private FfiConverterTypeMakeHoldInvoiceResponse() {
    }

    @Override
    public MakeHoldInvoiceResponse liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return DefaultImpls.liftFromRustBuffer(this, rbuf);
    }

    @Override
    public MakeHoldInvoiceResponse read(ByteBuffer buf) {
        // Field order mirrors write exactly; the trailing null fills the constructor's last
        // parameter and reads nothing, so the buffer position after this call sits just past the
        // metadata.
        return new MakeHoldInvoiceResponse(
            FfiConverterTypeTransactionType.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterTypeTimestamp.INSTANCE.read(buf),
            FfiConverterTypeTimestamp.INSTANCE.read(buf),
            FfiConverterOptionalTypeJsonValue.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public void write(MakeHoldInvoiceResponse value, ByteBuffer buf) {
        // The transaction type uses the non-optional converter here, unlike the optional one in
        // the lookup response.
        FfiConverterTypeTransactionType.INSTANCE.write(value.getTransactionType(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getInvoice(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getDescription(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getDescriptionHash(), buf);
        FfiConverterString.INSTANCE.write(value.getPaymentHash(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getAmount_s_VKNKU(), buf);
        FfiConverterTypeTimestamp.INSTANCE.write(value.getCreatedAt(), buf);
        // Expiry is a required timestamp here, written with the same converter as the creation
        // time.
        FfiConverterTypeTimestamp.INSTANCE.write(value.getExpiresAt(), buf);
        FfiConverterOptionalTypeJsonValue.INSTANCE.write(value.getMetadata(), buf);
    }

    @Override
    public long allocationSize_I7RO_PI(MakeHoldInvoiceResponse value) {
        // Sum of each field's size from the converter write uses for it; a field added to write
        // but not here leaves the computed size short.
        return (
            FfiConverterTypeTransactionType.INSTANCE.allocationSize_I7RO_PI(value.getTransactionType()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getInvoice()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getDescription()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getDescriptionHash()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPaymentHash()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getAmount_s_VKNKU()) +
            FfiConverterTypeTimestamp.INSTANCE.allocationSize_I7RO_PI(value.getCreatedAt()) +
            FfiConverterTypeTimestamp.INSTANCE.allocationSize_I7RO_PI(value.getExpiresAt()) +
            FfiConverterOptionalTypeJsonValue.INSTANCE.allocationSize_I7RO_PI(value.getMetadata())
        );
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(MakeHoldInvoiceResponse value) {
        return DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public MakeHoldInvoiceResponse lift(RustBuffer.ByValue rbuf) {
        return DefaultImpls.lift(this, rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(MakeHoldInvoiceResponse value) {
        return DefaultImpls.lower(this, value);
    }

}
