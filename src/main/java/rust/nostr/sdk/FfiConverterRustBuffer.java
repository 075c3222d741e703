/*
 * Specialises FfiConverter so that the foreign-side type is RustBuffer.ByValue. DefaultImpls
 * supplies static method bodies that implementing converters call from their own overrides.
 */
package rust.nostr.sdk;

public interface FfiConverterRustBuffer<KotlinType> extends FfiConverter<KotlinType, RustBuffer.ByValue> {
   KotlinType lift(RustBuffer.ByValue value);

   RustBuffer.ByValue lower(KotlinType value);

   /**
    * lift is routed to liftFromRustBuffer, and lower to lowerIntoRustBuffer, on the same
    * converter; those two in turn go to FfiConverter.DefaultImpls. An implementer whose
    * liftFromRustBuffer or lowerIntoRustBuffer called back into lift or lower would recurse
    * without end.
    */
   final class DefaultImpls {
      public static <KotlinType> KotlinType lift(FfiConverterRustBuffer<KotlinType> buffer, RustBuffer.ByValue value) {
         return buffer.liftFromRustBuffer(value);
      }

      public static <KotlinType> KotlinType liftFromRustBuffer(FfiConverterRustBuffer<KotlinType> buffer,
            RustBuffer.ByValue value) {
         return FfiConverter.DefaultImpls.liftFromRustBuffer(buffer, value);
      }

      public static <KotlinType> RustBuffer.ByValue lower(FfiConverterRustBuffer<KotlinType> buffer, KotlinType value) {
         return buffer.lowerIntoRustBuffer(value);
      }

      public static <KotlinType> RustBuffer.ByValue lowerIntoRustBuffer(FfiConverterRustBuffer<KotlinType> buffer,
            KotlinType value) {
         return FfiConverter.DefaultImpls.lowerIntoRustBuffer(buffer, value);
      }
   }
}
