/*
 * Carries an UnsignedByte that may be null across a RustBuffer. A presence byte (0 or 1) is
 * followed, when present, by the raw value.n encoded by FfiConverterUByte. read rebuilds the
 * wrapper from the decoded byte, write unwraps it, and allocationSize_I7RO_PI adds the tag byte to
 * FfiConverterUByte's size. The buffer-level lift and lower route through
 * FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.UnsignedByte;

public final class FfiConverterOptionalUByte implements FfiConverterRustBuffer<UnsignedByte> {
   public static final FfiConverterOptionalUByte INSTANCE = new FfiConverterOptionalUByte();

   private FfiConverterOptionalUByte() {
   }

   @Override
   public UnsignedByte lift(final RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public UnsignedByte liftFromRustBuffer(final RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public RustBuffer.ByValue lower(final UnsignedByte value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(final UnsignedByte value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public long allocationSize_I7RO_PI(final UnsignedByte value) {
      if (value == null) {
         return 1L;
      } else {
         FfiConverterUByte converter = FfiConverterUByte.INSTANCE;
         // Only the raw value.n is sized by FfiConverterUByte; the wrapper itself adds nothing
         // beyond the 1 tag byte.
         return 1L + converter.allocationSize_qRK8ubM(value.n);
      }
   }

   @Override
   public UnsignedByte read(final ByteBuffer buf) {
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterUByte converter = FfiConverterUByte.INSTANCE;
         byte value = converter.read_Wa3L5BU(buf);
         // Each present read builds a new UnsignedByte around the decoded byte. An absent one
         // yields null, not an empty wrapper.
         return new UnsignedByte(value);
      }
   }

   @Override
   public void write(final UnsignedByte value, final ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterUByte converter = FfiConverterUByte.INSTANCE;
         converter.write_0ky7B_Q(value.n, buf);
      }
   }
}
