/*
 * Wraps a native status object that reports whether an event save succeeded or was rejected, and
 * why. Instances come from the Companion factories success and rejected, which build the native
 * object and lift the returned pointer, or from a pointer passed in directly. Lifetime follows a
 * shared reference count: 1 for the owner plus one per native call in progress, released in
 * finally blocks. Destroy or close gives up the owner's share once, and the decrement that reaches
 * zero runs the cleanable that frees the native object. isSuccess and rejectionReason each call
 * native code on a cloned pointer and convert the reply back to Java.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.CoroutineErrors;
import unnamed.DefaultConstructorMarker;
import unnamed.SuspendFunction1;

public class SaveEventStatus implements Disposable, AutoCloseable, SaveEventStatusInterface {
    /**
     * Guards destroy so the owner's single reference is subtracted only once.
     */
    private final AtomicBoolean wasDestroyed;
    /**
     * Reference count shared by every native call; reaching 0 means the native object is freed.
     */
    private final AtomicLong callCounter;
    private final Pointer pointer;
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Placeholder without a native object; its pointer is null, so the clean action does nothing
     * and uniffiClonePointer throws.
     */
    public SaveEventStatus(NoPointer noPointer) {
        if (noPointer == null) {
            throw new NullPointerException();
        }
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.pointer = null;
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    public SaveEventStatus(Pointer pointer) {
        if (pointer == null) {
            throw new NullPointerException();
        }
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.pointer = pointer;
        // Registers a clean action that holds just the raw pointer, so freeing does not depend on
        // this wrapper.
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    /**
     * Generic path for native calls: takes a reference, hands the callback a cloned pointer, and
     * returns its result cast to R.
     */
    public final <R> R callWithPointer$lib_release(SuspendFunction1 callback) {
        if (callback == null) {
            throw new NullPointerException();
        }
        // Hold a reference so the native object is not freed while the call runs
        long counter;
        // Retries until the increment lands on the value just read, so concurrent callers each add
        // exactly one.
        do {
            counter = this.callCounter.get();
            // Zero means the native object is gone; this branch returns null after reporting.
            if (counter == 0L) {
                CoroutineErrors.k(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.k(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
        } while (!this.callCounter.compareAndSet(counter, 1L + counter));
        try {
            return (R)callback.invoke(this.uniffiClonePointer());
        } finally {
            // A destroy that ran mid-call leaves the count at 1, so this decrement reaches 0 and
            // frees the object only after the callback returns.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
    }

    @Override
    public void destroy() {
        // The first call flips the flag and subtracts the owner's reference, for example 1 to 0,
        // which frees at once; later calls change nothing.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            this.cleanable.clean();
        }
    }

    @Override
    public synchronized void close() {
        // Delegates to destroy so try-with-resources ends ownership.
        this.destroy();
    }

    /**
     * Runnable given to the cleaner; frees the native status through free_saveeventstatus unless
     * the pointer is null.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            if (this.pointer != null) {
                final var status = new UniffiRustCallStatus();
                UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_saveeventstatus(pointer, status);
                Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            }
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Lowers the reason with FfiConverterTypeRejectedReason, builds the native status, checks
         * the call status, and only then lifts the pointer into a SaveEventStatus.
         */
        public final SaveEventStatus rejected(RejectedReason reason) {
            if (reason == null) {
                throw new NullPointerException();
            } else {
                final var status = new UniffiRustCallStatus();
                final Pointer created = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_saveeventstatus_rejected(FfiConverterTypeRejectedReason.INSTANCE.lower(reason), status);
                Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
                return FfiConverterTypeSaveEventStatus.INSTANCE.lift(created);
            }
        }

        /**
         * Builds a successful status natively; it takes no arguments and lifts the returned
         * pointer the same way as rejected.
         */
        public final SaveEventStatus success() {
            final var status = new UniffiRustCallStatus();
            final Pointer created = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_saveeventstatus_success(status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return FfiConverterTypeSaveEventStatus.INSTANCE.lift(created);
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final Pointer getPointer() {
        return this.pointer;
    }

    /**
     * Takes a reference for the native is_success call; the destroyed and overflow branches return
     * false, and the reply byte is lifted to a boolean after the reference is released.
     */
    @Override
    public boolean isSuccess() {
        long counter;
        do {
            counter = this.callCounter.get();
            if (counter == 0L) {
                CoroutineErrors.k(this.getClass().getSimpleName() + " object has already been destroyed");
                return false;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.k(this.getClass().getSimpleName() + " call counter would overflow");
                return false;
            }
        } while (!this.callCounter.compareAndSet(counter, 1L + counter));
        byte result;
        try {
            final var status = new UniffiRustCallStatus();
            result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_saveeventstatus_is_success(this.uniffiClonePointer(), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        } finally {
            // Releasing here even when the native call fails keeps the count balanced, so a later
            // destroy can still reach 0.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        return FfiConverterBoolean.INSTANCE.lift(result);
    }

    /**
     * Asks the native object for its rejection reason under a held reference; the guard branches
     * return null.
     */
    @Override
    public RejectedReason rejectionReason() {
        long counter;
        do {
            counter = this.callCounter.get();
            if (counter == 0L) {
                CoroutineErrors.k(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.k(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
        } while (!this.callCounter.compareAndSet(counter, 1L + counter));
        RustBuffer.ByValue value;
        try {
            final var status = new UniffiRustCallStatus();
            value = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_saveeventstatus_rejection_reason(this.uniffiClonePointer(), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // The buffer holds an optional value, so FfiConverterOptionalTypeRejectedReason may yield
        // null as well as a RejectedReason.
        return (RejectedReason)FfiConverterOptionalTypeRejectedReason.INSTANCE.lift(value);
    }

    /**
     * Each native method receives this fresh clone from clone_saveeventstatus instead of the
     * stored pointer; a null pointer throws NullPointerException first.
     */
    public final Pointer uniffiClonePointer() {
        final var status = new UniffiRustCallStatus();
        final UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
        if (this.pointer == null) {
            throw new NullPointerException();
        }
        final Pointer clone = lib.uniffi_nostr_sdk_ffi_fn_clone_saveeventstatus(this.pointer, status);
        Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        return clone;
    }
}
