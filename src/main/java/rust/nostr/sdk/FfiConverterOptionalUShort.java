/*
 * Converts an UnsignedShort that may be null to and from RustBuffer bytes. A presence byte is
 * written first, then value.n through FfiConverterUShort when the wrapper is non-null. read checks
 * that byte, decodes a short and wraps it in a new UnsignedShort, while allocationSize_I7RO_PI
 * counts the tag plus the inner size. The lift and lower entry points forward to
 * FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.UnsignedShort;

public final class FfiConverterOptionalUShort implements FfiConverterRustBuffer<UnsignedShort> {
   public static final FfiConverterOptionalUShort INSTANCE = new FfiConverterOptionalUShort();

   private FfiConverterOptionalUShort() {
   }

   @Override
   public UnsignedShort lift(final RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public UnsignedShort liftFromRustBuffer(final RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public RustBuffer.ByValue lower(final UnsignedShort value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(final UnsignedShort value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public long allocationSize_I7RO_PI(final UnsignedShort value) {
      if (value == null) {
         return 1L;
      } else {
         FfiConverterUShort converter = FfiConverterUShort.INSTANCE;
         return 1L + converter.allocationSize_AGRhNks(value.n);
      }
   }

   @Override
   public UnsignedShort read(final ByteBuffer buf) {
      // A 0 tag means absent and returns null. Any other value, not only 1, leads to a short being
      // read and wrapped.
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterUShort converter = FfiConverterUShort.INSTANCE;
         short value = converter.read_BwKQO78(buf);
         return new UnsignedShort(value);
      }
   }

   @Override
   public void write(final UnsignedShort value, final ByteBuffer buf) {
      if (value == null) {
         // For null only the single 0 byte is written, matching the 1 that allocationSize_I7RO_PI
         // returns for null.
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterUShort converter = FfiConverterUShort.INSTANCE;
         converter.write_vckuEUM(value.n, buf);
      }
   }
}
