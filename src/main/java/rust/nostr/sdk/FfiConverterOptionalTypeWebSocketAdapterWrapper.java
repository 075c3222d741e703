/*
 * Lets a WebSocketAdapterWrapper that may be null travel through a RustBuffer by prefixing a
 * presence byte to the encoding from FfiConverterTypeWebSocketAdapterWrapper. The size calculation
 * counts that byte, write emits it before the payload, and read consumes it before deciding
 * whether to decode anything further. lift and lower reach these methods only through
 * FfiConverterRustBuffer.DefaultImpls, so the encoding lives entirely in the three methods here.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeWebSocketAdapterWrapper implements FfiConverterRustBuffer<WebSocketAdapterWrapper> {
   public static final FfiConverterOptionalTypeWebSocketAdapterWrapper INSTANCE = new FfiConverterOptionalTypeWebSocketAdapterWrapper();

   private FfiConverterOptionalTypeWebSocketAdapterWrapper() {
   }

   @Override
   public long allocationSize_I7RO_PI(WebSocketAdapterWrapper value) {
      // For null the size is 1. If the inner converter reported 8 bytes for a value, the total
      // would be 9, the extra byte being the tag.
      if (null == value) {
         return 1L;
      } else {
         FfiConverterTypeWebSocketAdapterWrapper converter = FfiConverterTypeWebSocketAdapterWrapper.INSTANCE;
         return 1L + converter.allocationSize_I7RO_PI(value);
      }
   }

   @Override
   public WebSocketAdapterWrapper liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, rbuf);
   }

   @Override
   public WebSocketAdapterWrapper read(ByteBuffer buf) {
      // A 0 tag returns null without touching the rest of buf. Any other tag value passes the
      // remaining bytes to the inner converter.
      if (buf.get() == 0) {
         return null;
      } else {
         FfiConverterTypeWebSocketAdapterWrapper converter = FfiConverterTypeWebSocketAdapterWrapper.INSTANCE;
         return converter.read(buf);
      }
   }

   @Override
   public void write(WebSocketAdapterWrapper value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterTypeWebSocketAdapterWrapper converter = FfiConverterTypeWebSocketAdapterWrapper.INSTANCE;
         converter.write(value, buf);
      }
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(WebSocketAdapterWrapper value) {
      return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
   }

   @Override
   public WebSocketAdapterWrapper lift(RustBuffer.ByValue value) {
      return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(WebSocketAdapterWrapper value) {
      return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
   }
}
