/*
 * Converts an invoice-lookup response to and from a byte buffer as thirteen fields in a fixed
 * order. Most fields go through optional converters, while the payment hash, the two unsigned-long
 * amounts and the creation timestamp use required ones. read, write and allocationSize_I7RO_PI
 * walk the same field list in the same order. The lift and lower methods pass this converter to
 * DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

/**
 * Serializes {@link LookupInvoiceResponse} field by field.
 */
public final class FfiConverterTypeLookupInvoiceResponse implements FfiConverterRustBuffer<LookupInvoiceResponse> {
    /**
     * Shared, stateless instance; the private constructor below allows no other.
     */
    public final static FfiConverterTypeLookupInvoiceResponse INSTANCE = new FfiConverterTypeLookupInvoiceResponse();

    private FfiConverterTypeLookupInvoiceResponse() {
    }

    @Override
    public LookupInvoiceResponse liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return DefaultImpls.liftFromRustBuffer(this, rbuf);
    }

    @Override
    public LookupInvoiceResponse read(ByteBuffer buf) {
        // Reads the thirteen fields in write's order; a field read out of place would shift every
        // later one and misparse the rest of the buffer. The trailing null supplies the
        // constructor's last parameter without consuming bytes and has no counterpart in write.
        return new LookupInvoiceResponse(
            FfiConverterOptionalTypeTransactionType.INSTANCE.read(buf),
            FfiConverterOptionalTypeTransactionState.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterTypeTimestamp.INSTANCE.read(buf),
            FfiConverterOptionalTypeTimestamp.INSTANCE.read(buf),
            FfiConverterOptionalTypeTimestamp.INSTANCE.read(buf),
            FfiConverterOptionalTypeJsonValue.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public void write(LookupInvoiceResponse value, ByteBuffer buf) {
        FfiConverterOptionalTypeTransactionType.INSTANCE.write(value.getTransactionType(), buf);
        FfiConverterOptionalTypeTransactionState.INSTANCE.write(value.getState(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getInvoice(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getDescription(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getDescriptionHash(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getPreimage(), buf);
        // Payment hash, amount, fees paid and creation time use non-optional converters, whereas
        // every other field in this type goes through an Optional converter.
        FfiConverterString.INSTANCE.write(value.getPaymentHash(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getAmount_s_VKNKU(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getFeesPaid_s_VKNKU(), buf);
        FfiConverterTypeTimestamp.INSTANCE.write(value.getCreatedAt(), buf);
        FfiConverterOptionalTypeTimestamp.INSTANCE.write(value.getExpiresAt(), buf);
        FfiConverterOptionalTypeTimestamp.INSTANCE.write(value.getSettledAt(), buf);
        // Metadata is the last field written, matching the last bytes read before the trailing
        // null argument in read.
        FfiConverterOptionalTypeJsonValue.INSTANCE.write(value.getMetadata(), buf);
    }

    @Override
    public long allocationSize_I7RO_PI(LookupInvoiceResponse value) {
        // Total size is the sum of each field's size from the same converter used in write; adding
        // or changing a field means updating read, write and this sum together.
        return (
            FfiConverterOptionalTypeTransactionType.INSTANCE.allocationSize_I7RO_PI(value.getTransactionType()) +
            FfiConverterOptionalTypeTransactionState.INSTANCE.allocationSize_I7RO_PI(value.getState()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getInvoice()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getDescription()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getDescriptionHash()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getPreimage()) +
            FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPaymentHash()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getAmount_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getFeesPaid_s_VKNKU()) +
            FfiConverterTypeTimestamp.INSTANCE.allocationSize_I7RO_PI(value.getCreatedAt()) +
            FfiConverterOptionalTypeTimestamp.INSTANCE.allocationSize_I7RO_PI(value.getExpiresAt()) +
            FfiConverterOptionalTypeTimestamp.INSTANCE.allocationSize_I7RO_PI(value.getSettledAt()) +
            FfiConverterOptionalTypeJsonValue.INSTANCE.allocationSize_I7RO_PI(value.getMetadata())
        );
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(LookupInvoiceResponse value) {
        // Delegates to DefaultImpls, passing this converter along with the value.
        return DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public LookupInvoiceResponse lift(RustBuffer.ByValue rbuf) {
        return DefaultImpls.lift(this, rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(LookupInvoiceResponse value) {
        return DefaultImpls.lower(this, value);
    }

}
