/*
 * Handles a WebSocketMessage that may be null at the RustBuffer boundary. A single tag byte
 * records whether a message follows, and FfiConverterTypeWebSocketMessage supplies the message
 * bytes themselves. allocationSize_I7RO_PI, write and read keep that same order of tag then
 * payload. lift and lower contain no logic of their own and forward to
 * FfiConverterRustBuffer.DefaultImpls.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeWebSocketMessage implements FfiConverterRustBuffer<WebSocketMessage> {
   public static final FfiConverterOptionalTypeWebSocketMessage INSTANCE = new FfiConverterOptionalTypeWebSocketMessage();

   private FfiConverterOptionalTypeWebSocketMessage() {
   }

   @Override
   public long allocationSize_I7RO_PI(WebSocketMessage value) {
      // The single byte counted for null is the 0 tag; a present message costs that byte plus
      // whatever the inner converter reports.
      if (null == value) {
         return 1L;
      } else {
         FfiConverterTypeWebSocketMessage converter = FfiConverterTypeWebSocketMessage.INSTANCE;
         return 1L + converter.allocationSize_I7RO_PI(value);
      }
   }

   @Override
   public WebSocketMessage liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public WebSocketMessage read(ByteBuffer buf) {
      // Returning null here, with no further reads, is how an absent message written as tag 0
      // comes back out.
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterTypeWebSocketMessage converter = FfiConverterTypeWebSocketMessage.INSTANCE;
         return converter.read(buf);
      }
   }

   @Override
   public void write(WebSocketMessage value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeWebSocketMessage converter = FfiConverterTypeWebSocketMessage.INSTANCE;
         converter.write(value, buf);
      }
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(WebSocketMessage value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public WebSocketMessage lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(WebSocketMessage value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }
}
