/*
 * Serializes PayInvoiceRequest values for the FFI as three consecutive fields: an optional id
 * string, the invoice string and an optional unsigned long amount. read, write and
 * allocationSize_I7RO_PI must list these fields in the same order and with the same converters,
 * because the byte layout has no field names or separators.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypePayInvoiceRequest implements FfiConverterRustBuffer<PayInvoiceRequest> {
  public final static FfiConverterTypePayInvoiceRequest INSTANCE = new FfiConverterTypePayInvoiceRequest();

  private FfiConverterTypePayInvoiceRequest() {
  }

  @Override
  public PayInvoiceRequest read(ByteBuffer buf) {
      // The fourth constructor argument is passed as null. No bytes for it are read here, emitted
      // by write or counted in the size.
      return new PayInvoiceRequest(
      FfiConverterOptionalString.INSTANCE.read(buf),
      FfiConverterString.INSTANCE.read(buf),
      FfiConverterOptionalULong.INSTANCE.read(buf),
      null
      );
  }

  @Override
  public long allocationSize_I7RO_PI(PayInvoiceRequest value) {
      // The total size is the sum of the three encoded fields and matches exactly what write
      // emits.
      return (
              FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(value.getId()) +
              FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getInvoice()) +
              FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getAmount_6VbMDqA())
      );
  }

  @Override
  public void write(PayInvoiceRequest value, ByteBuffer buf) {
          FfiConverterOptionalString.INSTANCE.write(value.getId(), buf);
          FfiConverterString.INSTANCE.write(value.getInvoice(), buf);
          FfiConverterOptionalULong.INSTANCE.write(value.getAmount_6VbMDqA(), buf);
  }

  @Override
  public PayInvoiceRequest liftFromRustBuffer(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(PayInvoiceRequest value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
  }

  @Override
  public PayInvoiceRequest lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(PayInvoiceRequest value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
  }
}
