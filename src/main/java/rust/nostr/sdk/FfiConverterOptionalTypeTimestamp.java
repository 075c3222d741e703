/*
 * Maps a Timestamp that may be null onto a RustBuffer byte stream. A leading 0 byte means absent,
 * and a leading 1 byte is followed by the bytes from FfiConverterTypeTimestamp. Sizing, writing
 * and reading share that layout, while lift and lower reach them indirectly through
 * FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeTimestamp implements FfiConverterRustBuffer<Timestamp> {
   public static final FfiConverterOptionalTypeTimestamp INSTANCE = new FfiConverterOptionalTypeTimestamp();

   private FfiConverterOptionalTypeTimestamp() {
   }

   @Override
   public long allocationSize_I7RO_PI(Timestamp value) {
      if (null == value) {
         return 1L;
      } else {
         FfiConverterTypeTimestamp converter = FfiConverterTypeTimestamp.INSTANCE;
         return 1L + converter.allocationSize_I7RO_PI(value);
      }
   }

   @Override
   public Timestamp liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public Timestamp read(ByteBuffer buf) {
      // The tag byte is consumed first, so buf must be positioned on it. Any nonzero byte, not
      // only 1, counts as present, and an exhausted buf makes get throw BufferUnderflowException.
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterTypeTimestamp converter = FfiConverterTypeTimestamp.INSTANCE;
         return converter.read(buf);
      }
   }

   @Override
   public void write(Timestamp value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeTimestamp converter = FfiConverterTypeTimestamp.INSTANCE;
         converter.write(value, buf);
      }
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(Timestamp value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public Timestamp lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(Timestamp value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }
}
