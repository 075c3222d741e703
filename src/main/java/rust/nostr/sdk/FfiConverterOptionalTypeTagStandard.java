/*
 * Converts a TagStandard that may be null to and from the bytes held in a RustBuffer. The layout
 * is one presence byte, followed by the FfiConverterTypeTagStandard encoding only when a value
 * exists. allocationSize_I7RO_PI, write and read all follow that tag-then-payload order, so a
 * change to one must be made to all three. lift and lower only hand off to
 * FfiConverterRustBuffer.DefaultImpls, which calls back into this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeTagStandard implements FfiConverterRustBuffer<TagStandard> {
   /**
    * The single shared instance; the private constructor below stops any other from being made.
    */
   public static final FfiConverterOptionalTypeTagStandard INSTANCE = new FfiConverterOptionalTypeTagStandard();

   private FfiConverterOptionalTypeTagStandard() {
   }

   @Override
   public long allocationSize_I7RO_PI(TagStandard value) {
      // Null needs only the tag byte, so the result is 1. A value needs 1 plus the inner size,
      // which is exactly what write emits.
      if (null == value) {
         return 1L;
      } else {
         FfiConverterTypeTagStandard converter = FfiConverterTypeTagStandard.INSTANCE;
         return 1L + converter.allocationSize_I7RO_PI(value);
      }
   }

   @Override
   public TagStandard liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public TagStandard read(ByteBuffer buf) {
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterTypeTagStandard converter = FfiConverterTypeTagStandard.INSTANCE;
         return converter.read(buf);
      }
   }

   @Override
   public void write(TagStandard value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeTagStandard converter = FfiConverterTypeTagStandard.INSTANCE;
         converter.write(value, buf);
      }
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(TagStandard value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public TagStandard lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(TagStandard value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }
}
