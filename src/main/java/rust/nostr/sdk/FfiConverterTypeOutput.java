/*
 * Serializes Output records field by field into a ByteBuffer: first the success sequence of relay
 * URLs, then the failed map from relay URL to string. allocationSize_I7RO_PI adds the two field
 * sizes so a buffer can be sized before write runs. The four RustBuffer methods hand the work to
 * FfiConverterRustBuffer.DefaultImpls together with this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypeOutput implements FfiConverterRustBuffer<Output> {
  public final static FfiConverterTypeOutput INSTANCE = new FfiConverterTypeOutput();

  private FfiConverterTypeOutput() {
  }

  @Override
  public Output read(ByteBuffer buf) {
      // Fields are read in the same order that write emits them. If either side were reordered,
      // read would misinterpret the bytes.
      return new Output(
      FfiConverterSequenceTypeRelayUrl.INSTANCE.read(buf),
      FfiConverterMapTypeRelayUrlString.INSTANCE.read(buf)
      );
  }

  @Override
  public long allocationSize_I7RO_PI(Output value) {
      return (
              FfiConverterSequenceTypeRelayUrl.INSTANCE.allocationSize_I7RO_PI(value.getSuccess()) +
              FfiConverterMapTypeRelayUrlString.INSTANCE.allocationSize_I7RO_PI(value.getFailed())
      );
  }

  @Override
  public void write(Output value, ByteBuffer buf) {
          FfiConverterSequenceTypeRelayUrl.INSTANCE.write(value.getSuccess(), buf);
          FfiConverterMapTypeRelayUrlString.INSTANCE.write(value.getFailed(), buf);
  }

  @Override
  public Output liftFromRustBuffer(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(Output value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
  }

  @Override
  public Output lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(Output value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
  }
}
