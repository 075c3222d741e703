/*
 * Serialises a WebSocketCloseFrame that may be null into RustBuffer bytes and back, using a
 * leading 0 or 1 byte to mark absence or presence. When a frame is present, the bytes after the
 * tag come from FfiConverterTypeWebSocketCloseFrame, and allocationSize_I7RO_PI adds one byte to
 * that converter's size. The RustBuffer-facing lift and lower simply forward to
 * FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeWebSocketCloseFrame implements FfiConverterRustBuffer<WebSocketCloseFrame> {
   public static final FfiConverterOptionalTypeWebSocketCloseFrame INSTANCE = new FfiConverterOptionalTypeWebSocketCloseFrame();

   private FfiConverterOptionalTypeWebSocketCloseFrame() {
   }

   @Override
   public long allocationSize_I7RO_PI(WebSocketCloseFrame value) {
      if (null == value) {
         return 1L;
      } else {
         FfiConverterTypeWebSocketCloseFrame converter = FfiConverterTypeWebSocketCloseFrame.INSTANCE;
         return 1L + converter.allocationSize_I7RO_PI(value);
      }
   }

   @Override
   public WebSocketCloseFrame liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public WebSocketCloseFrame read(ByteBuffer buf) {
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterTypeWebSocketCloseFrame converter = FfiConverterTypeWebSocketCloseFrame.INSTANCE;
         return converter.read(buf);
      }
   }

   @Override
   public void write(WebSocketCloseFrame value, ByteBuffer buf) {
      // The tag must be written before the inner bytes, because read checks it first to decide
      // whether a payload follows.
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeWebSocketCloseFrame converter = FfiConverterTypeWebSocketCloseFrame.INSTANCE;
         converter.write(value, buf);
      }
   }

   /**
    * lower goes to DefaultImpls.lower, which calls back into this method, so both end in
    * FfiConverter.DefaultImpls.lowerIntoRustBuffer.
    */
   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(WebSocketCloseFrame value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public WebSocketCloseFrame lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(WebSocketCloseFrame value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }
}
