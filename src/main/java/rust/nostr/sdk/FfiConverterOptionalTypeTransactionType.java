/*
 * Wraps FfiConverterTypeTransactionType so that a null TransactionType can cross into a
 * RustBuffer. One leading byte marks presence (0 absent, 1 present), and the inner converter's
 * bytes follow only when present. allocationSize_I7RO_PI, write and read must agree on this
 * framing, and the lift and lower methods delegate to FfiConverterRustBuffer.DefaultImpls, which
 * call back into this same instance.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeTransactionType implements FfiConverterRustBuffer<TransactionType> {
   public static final FfiConverterOptionalTypeTransactionType INSTANCE = new FfiConverterOptionalTypeTransactionType();

   private FfiConverterOptionalTypeTransactionType() {
   }

   @Override
   public long allocationSize_I7RO_PI(TransactionType value) {
      if (null == value) {
         return 1L;
      } else {
         FfiConverterTypeTransactionType converter = FfiConverterTypeTransactionType.INSTANCE;
         return 1L + converter.allocationSize_I7RO_PI(value);
      }
   }

   @Override
   public TransactionType liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public TransactionType read(ByteBuffer buf) {
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterTypeTransactionType converter = FfiConverterTypeTransactionType.INSTANCE;
         return converter.read(buf);
      }
   }

   @Override
   public void write(TransactionType value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeTransactionType converter = FfiConverterTypeTransactionType.INSTANCE;
         converter.write(value, buf);
      }
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(TransactionType value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   /**
    * lift reaches DefaultImpls.lift, which calls this converter's liftFromRustBuffer. Both names
    * therefore end at the same FfiConverter.DefaultImpls.liftFromRustBuffer call.
    */
   @Override
   public TransactionType lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(TransactionType value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }
}
