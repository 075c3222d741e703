/*
 * Transfers an UnsignedInt that may be null through a RustBuffer as a tag byte, with 0 for absent
 * and 1 for present. When present, the int in value.n follows, encoded by FfiConverterUInt.
 * allocationSize_I7RO_PI, write and read unwrap or rewrap value.n around that converter's size,
 * write and read methods. lift and lower delegate to FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.UnsignedInt;

public final class FfiConverterOptionalUInt implements FfiConverterRustBuffer<UnsignedInt> {
   public static final FfiConverterOptionalUInt INSTANCE = new FfiConverterOptionalUInt();

   private FfiConverterOptionalUInt() {
   }

   @Override
   public UnsignedInt lift(final RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public UnsignedInt liftFromRustBuffer(final RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public RustBuffer.ByValue lower(final UnsignedInt value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(final UnsignedInt value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public long allocationSize_I7RO_PI(final UnsignedInt value) {
      if (value == null) {
         return 1L;
      } else {
         FfiConverterUInt converter = FfiConverterUInt.INSTANCE;
         // The size adds the 1 tag byte to what FfiConverterUInt reports for value.n.
         return 1L + converter.allocationSize_j8A87jM(value.n);
      }
   }

   @Override
   public UnsignedInt read(final ByteBuffer buf) {
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterUInt converter = FfiConverterUInt.INSTANCE;
         int value = converter.read_OGnWXxg(buf);
         // The decoded int is wrapped in a new UnsignedInt, so a caller gets either null or a
         // wrapper, never a bare int.
         return new UnsignedInt(value);
      }
   }

   @Override
   public void write(final UnsignedInt value, final ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterUInt converter = FfiConverterUInt.INSTANCE;
         converter.write_qim9Vi0(value.n, buf);
      }
   }
}
