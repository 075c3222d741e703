/*
 * Serializes PayInvoiceResponse values as a preimage string followed by an optional unsigned long
 * taken from getFeesPaid_6VbMDqA. read rebuilds the object in that order, write emits it in that
 * order, and allocationSize_I7RO_PI adds the two encoded sizes. The RustBuffer-level methods pass
 * this converter to FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypePayInvoiceResponse implements FfiConverterRustBuffer<PayInvoiceResponse> {
  public final static FfiConverterTypePayInvoiceResponse INSTANCE = new FfiConverterTypePayInvoiceResponse();

  private FfiConverterTypePayInvoiceResponse() {
  }

  @Override
  public PayInvoiceResponse read(ByteBuffer buf) {
      // The last constructor argument is null and has no bytes in the layout, so only the two
      // fields survive a write and read round trip.
      return new PayInvoiceResponse(
      FfiConverterString.INSTANCE.read(buf),
      FfiConverterOptionalULong.INSTANCE.read(buf),
      null
      );
  }

  @Override
  public long allocationSize_I7RO_PI(PayInvoiceResponse value) {
      return (
              FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPreimage()) +
              FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getFeesPaid_6VbMDqA())
      );
  }

  @Override
  public void write(PayInvoiceResponse value, ByteBuffer buf) {
          // The preimage must come before the fee field because read consumes the string first.
          FfiConverterString.INSTANCE.write(value.getPreimage(), buf);
          FfiConverterOptionalULong.INSTANCE.write(value.getFeesPaid_6VbMDqA(), buf);
  }

  @Override
  public PayInvoiceResponse liftFromRustBuffer(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(PayInvoiceResponse value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
  }

  @Override
  public PayInvoiceResponse lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(PayInvoiceResponse value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
  }
}
