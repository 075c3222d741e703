/*
 * Converts a lookup-invoice request to and from a byte buffer as two optional strings, payment
 * hash first and invoice second. read, write and allocationSize_I7RO_PI all walk the same two
 * fields in the same order. The lift and lower methods hand this converter to DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

/**
 * Serializes {@link LookupInvoiceRequest} field by field.
 */
public final class FfiConverterTypeLookupInvoiceRequest implements FfiConverterRustBuffer<LookupInvoiceRequest> {
    /**
     * Sole instance, since the constructor is private; the converter keeps no state of its own.
     */
    public final static FfiConverterTypeLookupInvoiceRequest INSTANCE = new FfiConverterTypeLookupInvoiceRequest();

    private FfiConverterTypeLookupInvoiceRequest() {
    }

    @Override
    public LookupInvoiceRequest liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return DefaultImpls.liftFromRustBuffer(this, rbuf);
    }

    @Override
    public LookupInvoiceRequest read(ByteBuffer buf) {
        // Field order here must mirror write, because the buffer is consumed in the sequence write
        // emits the fields; swapping the two reads would put the invoice into the payment hash.
        return new LookupInvoiceRequest(
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf)
        );
    }

    @Override
    public void write(LookupInvoiceRequest value, ByteBuffer buf) {
        FfiConverterOptionalString.INSTANCE.write(value.getPaymentHash(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getInvoice(), buf);
    }

    @Override
    public long allocationSize_I7RO_PI(LookupInvoiceRequest value) {
        // Sums the sizes of both optional strings, using the same converters write uses, so the
        // total covers exactly what write emits.
        return (
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getPaymentHash()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getInvoice())
        );
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(LookupInvoiceRequest value) {
        return DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public LookupInvoiceRequest lift(RustBuffer.ByValue rbuf) {
        return DefaultImpls.lift(this, rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(LookupInvoiceRequest value) {
        return DefaultImpls.lower(this, value);
    }

}
