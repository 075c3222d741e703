/*
 * Serializes PollOption values as two strings, the id followed by the text. read, write and
 * allocationSize_I7RO_PI must keep that order, and the RustBuffer-level methods delegate to
 * FfiConverterRustBuffer.DefaultImpls with this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypePollOption implements FfiConverterRustBuffer<PollOption> {
  public final static FfiConverterTypePollOption INSTANCE = new FfiConverterTypePollOption();

  private FfiConverterTypePollOption() {
  }

  @Override
  public PollOption read(ByteBuffer buf) {
      // Both fields use the same string converter, so swapping the order here or in write would
      // silently exchange id and text instead of failing.
      return new PollOption(
      FfiConverterString.INSTANCE.read(buf),
      FfiConverterString.INSTANCE.read(buf)
      );
  }

  @Override
  public long allocationSize_I7RO_PI(PollOption value) {
      // The size is the sum of both encoded strings, so it grows with the lengths of the id and
      // the text.
      return (
              FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getId()) +
              FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getText())
      );
  }

  @Override
  public void write(PollOption value, ByteBuffer buf) {
          FfiConverterString.INSTANCE.write(value.getId(), buf);
          FfiConverterString.INSTANCE.write(value.getText(), buf);
  }

  @Override
  public PollOption liftFromRustBuffer(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(PollOption value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
  }

  @Override
  public PollOption lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(PollOption value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
  }
}
