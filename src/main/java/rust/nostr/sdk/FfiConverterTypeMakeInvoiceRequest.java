/*
 * Converts an invoice creation request to and from a byte buffer as a required unsigned-long
 * amount, two optional strings and an optional unsigned long, in that order. read, write and
 * allocationSize_I7RO_PI handle the same four fields in the same sequence. The lift and lower
 * methods delegate to DefaultImpls with this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

/**
 * Serializes {@link MakeInvoiceRequest} field by field.
 */
public final class FfiConverterTypeMakeInvoiceRequest implements FfiConverterRustBuffer<MakeInvoiceRequest> {
    /**
     * Single shared, stateless instance; the constructor is private.
     */
    public final static FfiConverterTypeMakeInvoiceRequest INSTANCE = new FfiConverterTypeMakeInvoiceRequest();

    private FfiConverterTypeMakeInvoiceRequest() {
    }

    @Override
    public MakeInvoiceRequest liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return DefaultImpls.liftFromRustBuffer(this, rbuf);
    }

    @Override
    public MakeInvoiceRequest read(ByteBuffer buf) {
        // Reads the four fields in write's order; the trailing null fills the constructor's last
        // parameter without consuming bytes.
        return new MakeInvoiceRequest(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalString.INSTANCE.read(buf),
            FfiConverterOptionalULong.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public void write(MakeInvoiceRequest value, ByteBuffer buf) {
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getAmount_s_VKNKU(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getDescription(), buf);
        FfiConverterOptionalString.INSTANCE.write(value.getDescriptionHash(), buf);
        FfiConverterOptionalULong.INSTANCE.write(value.getExpiry_6VbMDqA(), buf);
    }

    @Override
    public long allocationSize_I7RO_PI(MakeInvoiceRequest value) {
        // Must cover the same four converters as write so the computed size matches the bytes
        // written.
        return (
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getAmount_s_VKNKU()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getDescription()) +
            FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getDescriptionHash()) +
            FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getExpiry_6VbMDqA())
        );
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(MakeInvoiceRequest value) {
        return DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public MakeInvoiceRequest lift(RustBuffer.ByValue rbuf) {
        return DefaultImpls.lift(this, rbuf);
    }

    @Override
    public RustBuffer.ByValue lower(MakeInvoiceRequest value) {
        return DefaultImpls.lower(this, value);
    }

}
