/*
 * Serializes PayKeysendResponse values with the same layout as the invoice response: a preimage
 * string, then an optional unsigned long for the fees paid. The three buffer methods must keep
 * that order in step. The RustBuffer-level lift, lower, liftFromRustBuffer and lowerIntoRustBuffer
 * forward to FfiConverterRustBuffer.DefaultImpls with this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypePayKeysendResponse implements FfiConverterRustBuffer<PayKeysendResponse> {
  public final static FfiConverterTypePayKeysendResponse INSTANCE = new FfiConverterTypePayKeysendResponse();

  private FfiConverterTypePayKeysendResponse() {
  }

  @Override
  public PayKeysendResponse read(ByteBuffer buf) {
      // The third constructor argument is always null here and is not part of the encoded bytes.
      return new PayKeysendResponse(
      FfiConverterString.INSTANCE.read(buf),
      FfiConverterOptionalULong.INSTANCE.read(buf),
      null
      );
  }

  @Override
  public long allocationSize_I7RO_PI(PayKeysendResponse value) {
      // The sum equals the bytes that write emits for the same value, preimage first and then
      // fees.
      return (
              FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getPreimage()) +
              FfiConverterOptionalULong.INSTANCE.allocationSize_I7RO_PI(value.getFeesPaid_6VbMDqA())
      );
  }

  @Override
  public void write(PayKeysendResponse value, ByteBuffer buf) {
          FfiConverterString.INSTANCE.write(value.getPreimage(), buf);
          FfiConverterOptionalULong.INSTANCE.write(value.getFeesPaid_6VbMDqA(), buf);
  }

  @Override
  public PayKeysendResponse liftFromRustBuffer(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(PayKeysendResponse value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
  }

  @Override
  public PayKeysendResponse lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(PayKeysendResponse value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
  }
}
