/*
 * Wraps a native object that holds zap request data. The public constructor has native code build
 * the object from a public key and a list of relay URLs. eventId, amount_VKZWuLQ, lnurl and
 * message each pass one value to native code and return the ZapRequestData lifted from the pointer
 * it gives back. equals and hashCode are answered by native code as well, so two distinct wrappers
 * can compare equal. Every native call follows one protocol around the shared counter: raise it by
 * compareAndSet, clone the pointer, call, check the status, lower it, and run the cleanable at
 * zero; destroy or close drops the initial 1.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultConstructorMarker;
import unnamed.Function1;
import unnamed.StateChecks;

public class ZapRequestData implements Disposable, AutoCloseable, ZapRequestDataInterface {
   /**
    * Makes destroy drop the counter's initial 1 at most once.
    */
   private final AtomicBoolean wasDestroyed;
   /**
    * Holds 1 for the object itself plus 1 per call in progress; 0 means released, and every method
    * then reports the object as destroyed.
    */
   private final AtomicLong callCounter;
   private final Pointer pointer;
   private final UniffiCleaner.Cleanable cleanable;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * No native object: the clean action receives null, and cloning fails at requireNonNull.
    */
   public ZapRequestData(NoPointer noPointer) {
      this.wasDestroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.pointer = null;
      this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
   }

   /**
    * The counter's initial 1 owns the given pointer until destroy or close.
    */
   public ZapRequestData(Pointer pointer) {
      this.wasDestroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.pointer = pointer;
      this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
   }

   public final Pointer getPointer() {
      return this.pointer;
   }

   // Keeps the object alive while the block runs on a cloned native pointer.
   public final <R> R callWithPointer$lib_release(Function1 block) {
      // Retries whenever compareAndSet loses a race, and stops only on success, on a count of 0,
      // or at the overflow limit.
      while (true) {
         long counter = this.callCounter.get();
         if (counter == 0L) {
            break;
         }
         if (counter == Long.MAX_VALUE) {
            StateChecks.fail(this.getClass().getSimpleName().concat(" call counter would overflow"));
            return null;
         }
         if (this.callCounter.compareAndSet(counter, counter + 1L)) {
            try {
               // The count stays raised for the whole run of block, so the clone's target cannot
               // be freed underneath it.
               return (R)block.invoke(this.uniffiClonePointer());
            } finally {
               if (this.callCounter.decrementAndGet() == 0L) {
                  this.cleanable.clean();
               }
            }
         }
      }
      StateChecks.fail(this.getClass().getSimpleName().concat(" object has already been destroyed"));
      return null;
   }

   /**
    * Each native call receives its own clone from this method; the status is checked before the
    * clone is handed out.
    */
   public final Pointer uniffiClonePointer() {
      UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
      Pointer pointer = this.pointer;
      // Throws NullPointerException for wrappers built from NoPointer.
      Objects.requireNonNull(pointer);
      Pointer clonedPointer = lib.uniffi_nostr_sdk_ffi_fn_clone_zaprequestdata(pointer, status);
      Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
      return clonedPointer;
   }

   /**
    * Synchronized, so concurrent close calls enter destroy one at a time.
    */
   @Override
   public synchronized void close() {
      this.destroy();
   }

   @Override
   public void destroy() {
      // Example: with the count at 1 this takes it to 0 and cleans at once; with a call in flight
      // (count 2) the count becomes 1, and that call's finally block cleans.
      if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
         this.cleanable.clean();
      }
   }

   @Override
   public boolean equals(Object other) {
      // Identity answers true without any native call.
      if (this == other) {
         return true;
      }
      // Also rejects null, since null is not an instance of any type.
      if (!(other instanceof ZapRequestData)) {
         return false;
      }
      FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
      while (true) {
         long counter = this.callCounter.get();
         if (counter == 0L) {
            break;
         }
         if (counter == Long.MAX_VALUE) {
            StateChecks.fail(this.getClass().getSimpleName().concat(" call counter would overflow"));
            return false;
         }
         // Only this wrapper's counter is raised; other is lowered by its converter inside the
         // guarded block.
         if (this.callCounter.compareAndSet(counter, counter + 1L)) {
            byte result;
            try {
               Pointer clonedPointer = this.uniffiClonePointer();
               UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               // Native code compares the two objects and answers with a byte.
               result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_zaprequestdata_uniffi_trait_eq_eq(clonedPointer, FfiConverterTypeZapRequestData.INSTANCE.lower((ZapRequestData)other), status);
               Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            } finally {
               if (this.callCounter.decrementAndGet() == 0L) {
                  this.cleanable.clean();
               }
            }
            // The byte is lifted to a boolean only after the counter is lowered again.
            return converter.lift(result);
         }
      }
      StateChecks.fail(this.getClass().getSimpleName().concat(" object has already been destroyed"));
      return false;
   }

   @Override
   public int hashCode() {
      // The native hash is lifted by FfiConverterULong and then narrowed to int.
      FfiConverterULong converter = FfiConverterULong.INSTANCE;
      while (true) {
         long counter = this.callCounter.get();
         if (counter == 0L) {
            break;
         }
         if (counter == Long.MAX_VALUE) {
            StateChecks.fail(this.getClass().getSimpleName().concat(" call counter would overflow"));
            return 0;
         }
         if (this.callCounter.compareAndSet(counter, counter + 1L)) {
            long result;
            try {
               Pointer clonedPointer = this.uniffiClonePointer();
               UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               // Native code computes the hash, so equal objects by the native eq get equal
               // hashes.
               result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_zaprequestdata_uniffi_trait_hash(clonedPointer, status);
               Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            } finally {
               if (this.callCounter.decrementAndGet() == 0L) {
                  this.cleanable.clean();
               }
            }
            // The int cast keeps the low 32 bits. Example: 0x1_0000_0005 becomes 5.
            return (int)converter.lift_I7RO_PI(result);
         }
      }
      StateChecks.fail(this.getClass().getSimpleName().concat(" object has already been destroyed"));
      return 0;
   }

   public final UniffiCleaner.Cleanable getCleanable() {
      return this.cleanable;
   }

   /**
    * The pointer comes from a static helper because the argument to this(...) must be computed
    * before the delegated constructor runs.
    */
   public ZapRequestData(PublicKey public_key, List<? extends RelayUrl> relays) {
      this(newPointer(public_key, relays));
   }

   private static Pointer newPointer(PublicKey public_key, List<? extends RelayUrl> relays) {
      UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      // The key and the relay list are lowered by their converters; the status is checked before
      // the pointer reaches the wrapping constructor.
      Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_zaprequestdata_new(FfiConverterTypePublicKey.INSTANCE.lower(public_key), FfiConverterSequenceTypeRelayUrl.INSTANCE.lower(relays), status);
      Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
      return pointer;
   }

   @Override
   public ZapRequestData eventId(EventId eventId) {
      FfiConverterTypeZapRequestData converter = FfiConverterTypeZapRequestData.INSTANCE;
      while (true) {
         long counter = this.callCounter.get();
         if (counter == 0L) {
            break;
         }
         if (counter == Long.MAX_VALUE) {
            StateChecks.fail(this.getClass().getSimpleName().concat(" call counter would overflow"));
            return null;
         }
         if (this.callCounter.compareAndSet(counter, counter + 1L)) {
            Pointer result;
            try {
               Pointer clonedPointer = this.uniffiClonePointer();
               UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_zaprequestdata_event_id(clonedPointer, FfiConverterTypeEventId.INSTANCE.lower(eventId), status);
               Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            } finally {
               if (this.callCounter.decrementAndGet() == 0L) {
                  this.cleanable.clean();
               }
            }
            // The returned pointer becomes a ZapRequestData through its converter after this
            // object's counter is back down.
            return converter.lift(result);
         }
      }
      StateChecks.fail(this.getClass().getSimpleName().concat(" object has already been destroyed"));
      return null;
   }

   @Override
   public ZapRequestData amount_VKZWuLQ(long amount) {
      FfiConverterTypeZapRequestData converter = FfiConverterTypeZapRequestData.INSTANCE;
      while (true) {
         long counter = this.callCounter.get();
         if (counter == 0L) {
            break;
         }
         if (counter == Long.MAX_VALUE) {
            StateChecks.fail(this.getClass().getSimpleName().concat(" call counter would overflow"));
            return null;
         }
         if (this.callCounter.compareAndSet(counter, counter + 1L)) {
            Pointer result;
            try {
               Pointer clonedPointer = this.uniffiClonePointer();
               UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_zaprequestdata_amount(clonedPointer, FfiConverterULong.INSTANCE.lower_VKZWuLQ(amount), status);
               Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            } finally {
               if (this.callCounter.decrementAndGet() == 0L) {
                  this.cleanable.clean();
               }
            }
            // Lifted outside the guarded block, as in eventId.
            return converter.lift(result);
         }
      }
      StateChecks.fail(this.getClass().getSimpleName().concat(" object has already been destroyed"));
      return null;
   }

   @Override
   public ZapRequestData lnurl(String lnurl) {
      FfiConverterTypeZapRequestData converter = FfiConverterTypeZapRequestData.INSTANCE;
      while (true) {
         long counter = this.callCounter.get();
         if (counter == 0L) {
            break;
         }
         if (counter == Long.MAX_VALUE) {
            StateChecks.fail(this.getClass().getSimpleName().concat(" call counter would overflow"));
            return null;
         }
         if (this.callCounter.compareAndSet(counter, counter + 1L)) {
            Pointer result;
            try {
               Pointer clonedPointer = this.uniffiClonePointer();
               UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_zaprequestdata_lnurl(clonedPointer, FfiConverterString.INSTANCE.lower(lnurl), status);
               Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            } finally {
               if (this.callCounter.decrementAndGet() == 0L) {
                  this.cleanable.clean();
               }
            }
            return converter.lift(result);
         }
      }
      StateChecks.fail(this.getClass().getSimpleName().concat(" object has already been destroyed"));
      return null;
   }

   @Override
   public ZapRequestData message(String message) {
      FfiConverterTypeZapRequestData converter = FfiConverterTypeZapRequestData.INSTANCE;
      while (true) {
         long counter = this.callCounter.get();
         if (counter == 0L) {
            break;
         }
         if (counter == Long.MAX_VALUE) {
            StateChecks.fail(this.getClass().getSimpleName().concat(" call counter would overflow"));
            return null;
         }
         if (this.callCounter.compareAndSet(counter, counter + 1L)) {
            Pointer result;
            try {
               Pointer clonedPointer = this.uniffiClonePointer();
               UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
               UniffiRustCallStatus status = new UniffiRustCallStatus();
               result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_zaprequestdata_message(clonedPointer, FfiConverterString.INSTANCE.lower(message), status);
               Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            } finally {
               if (this.callCounter.decrementAndGet() == 0L) {
                  this.cleanable.clean();
               }
            }
            return converter.lift(result);
         }
      }
      StateChecks.fail(this.getClass().getSimpleName().concat(" object has already been destroyed"));
      return null;
   }

   /**
    * Kept as a static holder; it carries no state.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * Holds only the raw pointer, so running it needs nothing from the wrapper.
    */
   public static final class UniffiCleanAction implements Runnable {
      private final Pointer pointer;

      public UniffiCleanAction(Pointer pointer) {
         this.pointer = pointer;
      }

      @Override
      public void run() {
         Pointer pointer = this.pointer;
         // Frees nothing for the NoPointer case; otherwise frees the pointer and checks the
         // status.
         if (pointer != null) {
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_zaprequestdata(pointer, status);
            Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
         }
      }
   }
}
