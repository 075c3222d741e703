/*
 * Encodes and decodes a TransactionState that may be null by putting a single presence byte before
 * the payload written by FfiConverterTypeTransactionState. allocationSize_I7RO_PI reports how many
 * bytes write will use. read reverses write by checking the tag before handing the rest of the
 * buffer to the inner converter. The RustBuffer-level lift and lower go through
 * FfiConverterRustBuffer.DefaultImpls rather than holding their own logic.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeTransactionState implements FfiConverterRustBuffer<TransactionState> {
   public static final FfiConverterOptionalTypeTransactionState INSTANCE = new FfiConverterOptionalTypeTransactionState();

   private FfiConverterOptionalTypeTransactionState() {
   }

   @Override
   public long allocationSize_I7RO_PI(TransactionState value) {
      if (null == value) {
         return 1L;
      } else {
         FfiConverterTypeTransactionState converter = FfiConverterTypeTransactionState.INSTANCE;
         return 1L + converter.allocationSize_I7RO_PI(value);
      }
   }

   @Override
   public TransactionState liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public TransactionState read(ByteBuffer buf) {
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterTypeTransactionState converter = FfiConverterTypeTransactionState.INSTANCE;
         return converter.read(buf);
      }
   }

   @Override
   public void write(TransactionState value, ByteBuffer buf) {
      // For null this writes tag 0 and nothing else; otherwise it writes tag 1 and then the inner
      // bytes. buf needs the room that allocationSize_I7RO_PI reported, since put throws
      // BufferOverflowException when space runs out.
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeTransactionState converter = FfiConverterTypeTransactionState.INSTANCE;
         converter.write(value, buf);
      }
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(TransactionState value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public TransactionState lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(TransactionState value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }
}
