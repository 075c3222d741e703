/*
 * Wraps a native Rust response object reached through a JNA pointer and controls when it is freed
 * with a reference count. The count starts at 1 for the owner. Each native call raises it first
 * and lowers it in a finally block, and destroy or close removes the owner's share once. Whichever
 * decrement reaches zero runs the cleanable, whose UniffiCleanAction frees the native object.
 * Native calls receive a pointer cloned by uniffiClonePointer, and each native status is checked
 * with uniffiCheckCallStatus.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.CoroutineErrors;
import unnamed.DefaultConstructorMarker;
import unnamed.SuspendFunction1;

public class Response implements Disposable, AutoCloseable, ResponseInterface {
    /**
     * Set once by destroy, so the owner's reference is released at most once however often destroy
     * or close is called.
     */
    private final AtomicBoolean wasDestroyed;
    /**
     * Equals 1 for the owner plus one per native call in progress; 0 means the native object has
     * been freed and no new call may start.
     */
    private final AtomicLong callCounter;
    private final Pointer pointer;
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Builds a placeholder with no native object: the pointer is null, and the registered clean
     * action has nothing to free.
     */
    public Response(NoPointer noPointer) {
        if (noPointer == null) {
            throw new NullPointerException();
        }
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.pointer = null;
        // The clean action captures only the pointer, and it runs when the count reaches zero
        // through cleanable.clean().
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    public Response(Pointer pointer) {
        if (pointer == null) {
            throw new NullPointerException();
        }
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.pointer = pointer;
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    /**
     * Runs the callback with a cloned pointer while holding a reference, and returns the
     * callback's result cast to R.
     */
    public final <R> R callWithPointer$lib_release(SuspendFunction1 callback) {
        if (callback == null) {
            throw new NullPointerException();
        }
        // Hold a reference so the native object is not freed while the call runs
        long counter;
        // Compare-and-set loop: if two threads both read 1, one stores 2 and the other retries,
        // reads 2 and stores 3, so no increment is lost.
        do {
            counter = this.callCounter.get();
            if (counter == 0L) {
                CoroutineErrors.k(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            // Refuses an increment that would wrap the counter past Long.MAX_VALUE.
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.k(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
        } while (!this.callCounter.compareAndSet(counter, 1L + counter));
        try {
            return (R)callback.invoke(this.uniffiClonePointer());
        } finally {
            // If destroy ran during the call, this is the last reference: 2 drops to 1 in destroy
            // and to 0 here, so the free waits until the call is over.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
    }

    @Override
    public void destroy() {
        // With no call in progress the count goes from 1 to 0 and the object is freed now;
        // otherwise the last call to finish frees it.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            this.cleanable.clean();
        }
    }

    @Override
    public synchronized void close() {
        // Lets try-with-resources release the owner's reference through destroy.
        this.destroy();
    }

    /**
     * Frees the native object through free_response when run; a null pointer from the placeholder
     * constructor skips the native call.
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
                UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_response(pointer, status);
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
    }

    /**
     * Equality is decided by the native object's eq trait, not by Java identity; only this
     * object's counter is raised, and other is passed through FfiConverterTypeResponse.lower.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Response) {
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
                result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_response_uniffi_trait_eq_eq(this.uniffiClonePointer(), FfiConverterTypeResponse.INSTANCE.lower((Response) other), status);
                Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            // The native result arrives as a byte and is turned into a boolean by
            // FfiConverterBoolean.
            return FfiConverterBoolean.INSTANCE.lift(result);
        } else {
            return false;
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final Pointer getPointer() {
        return this.pointer;
    }

    /**
     * Returns a new native handle from clone_response; placeholder instances with a null pointer
     * throw NullPointerException here before any native call.
     */
    public final Pointer uniffiClonePointer() {
        final var status = new UniffiRustCallStatus();
        final UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
        if (this.pointer == null) {
            throw new NullPointerException();
        }
        final Pointer clone = lib.uniffi_nostr_sdk_ffi_fn_clone_response(this.pointer, status);
        Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        return clone;
    }
}
