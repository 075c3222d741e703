/*
 * Moves a CountResult that may be null through a RustBuffer. A leading tag byte marks absence (0)
 * or presence (1), and when present the long in value.n follows, encoded by FfiConverterULong.
 * Writing unwraps value.n after the tag, reading wraps the decoded long in a new CountResult, and
 * sizing adds the tag byte to FfiConverterULong's count. lift and lower reach these methods
 * through FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.CountResult;

public final class FfiConverterOptionalULong implements FfiConverterRustBuffer<CountResult> {
   public static final FfiConverterOptionalULong INSTANCE = new FfiConverterOptionalULong();

   private FfiConverterOptionalULong() {
   }

   @Override
   public CountResult lift(final RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public CountResult liftFromRustBuffer(final RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public RustBuffer.ByValue lower(final CountResult value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(final CountResult value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public long allocationSize_I7RO_PI(final CountResult value) {
      if (value == null) {
         return 1L;
      } else {
         FfiConverterULong converter = FfiConverterULong.INSTANCE;
         return 1L + converter.allocationSize_PUiSbYQ(value.n);
      }
   }

   @Override
   public CountResult read(final ByteBuffer buf) {
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterULong converter = FfiConverterULong.INSTANCE;
         // Decoding starts only after the tag byte has been consumed by the check above. The long
         // read here becomes the n of a fresh CountResult.
         long value = converter.read_I7RO_PI(buf);
         return new CountResult(value);
      }
   }

   @Override
   public void write(final CountResult value, final ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         // Tag 1 goes first so that read, which checks the tag before anything else, knows a long
         // follows.
         buf.put((byte)1);
         FfiConverterULong converter = FfiConverterULong.INSTANCE;
         converter.write_4PLdz1A(value.n, buf);
      }
   }
}
