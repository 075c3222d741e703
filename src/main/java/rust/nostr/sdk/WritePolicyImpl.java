/*
 * Wraps a native write-policy object and exposes one asynchronous check, admitEvent, which sends
 * an event and a string to native code and yields a PolicyResult. A shared call counter starts at
 * 1, which stands for the object's own reference. Each call raises the counter while it works on a
 * cloned native pointer and lowers it afterwards, and destroy or close removes the initial 1.
 * Whichever decrement brings the counter to zero runs the cleanable, whose clean action frees the
 * native pointer. admitEvent starts a native future and hands it to uniffiRustCallAsync, together
 * with four static helpers that poll, complete, free and lift it.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Continuation;
import unnamed.DefaultConstructorMarker;
import unnamed.Function1;
import unnamed.StateChecks;
import unnamed.Unit;

public class WritePolicyImpl implements Disposable, AutoCloseable, WritePolicy {
   /**
    * Flipped once by destroy, so the counter's initial 1 is dropped at most once; further close or
    * destroy calls change nothing.
    */
   private final AtomicBoolean wasDestroyed;
   /**
    * Holds 1 for the object itself plus 1 for each call in progress; 0 means the native object has
    * been released and no new call may start.
    */
   private final AtomicLong callCounter;
   /**
    * Null only for objects built through the NoPointer constructor.
    */
   private final Pointer pointer;
   /**
    * Registered with the shared cleaner at construction; clean() is called by whichever path drops
    * the counter to zero.
    */
   private final UniffiCleaner.Cleanable cleanable;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * Builds a wrapper with no native object: the clean action gets null and frees nothing, and any
    * method that clones the pointer fails at requireNonNull.
    */
   public WritePolicyImpl(NoPointer noPointer) {
      this.wasDestroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.pointer = null;
      this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
   }

   /**
    * Takes over the given native pointer; the counter's initial 1 keeps it alive until destroy or
    * close.
    */
   public WritePolicyImpl(Pointer pointer) {
      this.wasDestroyed = new AtomicBoolean(false);
      this.callCounter = new AtomicLong(1L);
      this.pointer = pointer;
      this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
   }

   /**
    * Turns the RustBuffer from a finished future into a PolicyResult through its converter.
    */
   public static PolicyResult liftAdmitResult(RustBuffer.ByValue value) {
      return admitEvent$lambda$5(value);
   }

   public static Unit freeAdmitFuture(long future) {
      return admitEvent$lambda$4(future);
   }

   /**
    * Collects the finished future's RustBuffer, with native errors written into status.
    */
   public static RustBuffer.ByValue completeAdmitFuture(long future, UniffiRustCallStatus status) {
      return admitEvent$lambda$3(future, status);
   }

   /**
    * Asks native code to poll the future; readiness is reported later by invoking callback with
    * continuationHandle.
    */
   public static Unit pollAdmitFuture(long future, UniffiRustFutureContinuationCallback callback, long continuationHandle) {
      return admitEvent$lambda$2(future, callback, continuationHandle);
   }

   private static final Unit admitEvent$lambda$2(long future, UniffiRustFutureContinuationCallback callback, long continuationHandle) {
      UniffiLib.Companion_2.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuationHandle);
      return Unit.INSTANCE;
   }

   private static final RustBuffer.ByValue admitEvent$lambda$3(long future, UniffiRustCallStatus status) {
      return UniffiLib.Companion_2.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status);
   }

   private static final Unit admitEvent$lambda$4(long future) {
      UniffiLib.Companion_2.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future);
      return Unit.INSTANCE;
   }

   private static final PolicyResult admitEvent$lambda$5(RustBuffer.ByValue value) {
      return (PolicyResult)FfiConverterTypePolicyResult.INSTANCE.lift(value);
   }

   /**
    * Static so it can run on the given wrapper; the counter is held only while the arguments are
    * lowered and the future is created, not while the future is awaited.
    */
   public static Object admitEvent$suspendImpl(WritePolicyImpl policy, Event event, String text, Continuation continuation) {
      while (true) {
         // Re-read on every pass, because a failed compareAndSet means another thread changed the
         // count in between.
         long counter = policy.callCounter.get();
         if (counter == 0L) {
            break;
         }
         // Guards the increment below: at Long.MAX_VALUE, adding 1 would wrap to Long.MIN_VALUE.
         if (counter == Long.MAX_VALUE) {
            StateChecks.fail(policy.getClass().getSimpleName().concat(" call counter would overflow"));
            return null;
         }
         if (policy.callCounter.compareAndSet(counter, counter + 1L)) {
            long future;
            try {
               Pointer clonedPointer = policy.uniffiClonePointer();
               // The native method gets a fresh clone of the pointer rather than the stored one,
               // plus the event and text lowered to FFI form, and returns a handle to a native
               // future.
               future = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_writepolicy_admit_event(clonedPointer, FfiConverterTypeEvent.INSTANCE.lower(event), FfiConverterString.INSTANCE.lower(text));
            } finally {
               // Runs even when cloning or lowering throws. Example: destroy ran during this call
               // and took the count from 2 to 1, so this decrement reaches 0 and frees the native
               // object.
               if (policy.callCounter.decrementAndGet() == 0L) {
                  policy.cleanable.clean();
               }
            }
            // Hands the future handle, the poll, complete, free and lift helpers, and the caller's
            // continuation to the async driver.
            return Nostr_sdkKt.uniffiRustCallAsync(future, WritePolicyImpl::pollAdmitFuture, WritePolicyImpl::completeAdmitFuture, WritePolicyImpl::freeAdmitFuture, WritePolicyImpl::liftAdmitResult, UniffiNullRustCallStatusErrorHandler.INSTANCE, continuation);
         }
      }
      // Reached only when the counter read 0, which means destroy already released the object.
      StateChecks.fail(policy.getClass().getSimpleName().concat(" object has already been destroyed"));
      return null;
   }

   @Override
   public Object admitEvent(Event event, String text, Continuation continuation) {
      return admitEvent$suspendImpl(this, event, text, continuation);
   }

   public final Pointer getPointer() {
      return this.pointer;
   }

   public final UniffiCleaner.Cleanable getCleanable() {
      return this.cleanable;
   }

   // Keeps the object alive while the block runs on a cloned native pointer.
   public final <R> R callWithPointer$lib_release(Function1 block) {
      // Follows the same counter protocol as admitEvent, but keeps the count raised until block
      // returns, so the native object cannot be freed while block uses the clone. Example: count
      // 1, entering makes it 2, leaving brings it back to 1.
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
    * Gets a fresh native handle to the same object for one call; the status is checked before the
    * clone is returned.
    */
   public final Pointer uniffiClonePointer() {
      UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
      Pointer pointer = this.pointer;
      // Throws NullPointerException for wrappers built from NoPointer.
      Objects.requireNonNull(pointer);
      Pointer clonedPointer = lib.uniffi_nostr_sdk_ffi_fn_clone_writepolicy(pointer, status);
      Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
      return clonedPointer;
   }

   /**
    * Synchronized so concurrent close calls run destroy one at a time.
    */
   @Override
   public synchronized void close() {
      this.destroy();
   }

   @Override
   public void destroy() {
      // The && places the decrement behind the first successful flag flip. Example: on an idle
      // object the count goes 1 to 0 and clean runs here; with one call in flight it goes 2 to 1,
      // and that call's finally block cleans.
      if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
         this.cleanable.clean();
      }
   }

   /**
    * A static nested class, so it holds only the raw pointer and no reference to the wrapper.
    */
   public static final class UniffiCleanAction implements Runnable {
      private final Pointer pointer;

      public UniffiCleanAction(Pointer pointer) {
         this.pointer = pointer;
      }

      @Override
      public void run() {
         Pointer pointer = this.pointer;
         // Skips the native free in the NoPointer case; otherwise frees the pointer and checks the
         // status.
         if (pointer != null) {
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_writepolicy(pointer, status);
            Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
         }
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
