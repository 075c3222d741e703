/*
 * Wraps a native secret key handle and exposes encryption, bech32 and hex rendering, and native
 * equality. A shared AtomicLong call counter guards the handle. It starts at 1 for the object's
 * own reference, and each method bumps it, runs one FFI call on a fresh clone from
 * uniffiClonePointer, checks the returned status and drops it again. destroy removes the initial 1
 * at most once. Whoever brings the counter to zero calls the registered cleanable, so cleanup
 * waits for destroy and for every call in flight. Companion builds instances from bytes, from a
 * string or by fresh generation.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultConstructorMarker;
import unnamed.CoroutineErrors;
import unnamed.SuspendFunction1;

public class SecretKey implements Disposable, AutoCloseable, SecretKeyInterface {
    /**
     * Static holder for the factory methods; it is created with a null marker, which only
     * delegates to the private constructor.
     */
    public static final SecretKey.Companion Companion = new SecretKey.Companion(null);
    /**
     * Flips once to true in destroy, so the counter's initial 1 is removed only once however often
     * destroy or close is called.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    /**
     * Starts at 1 and gains one per call in progress; zero means cleanup has been triggered and
     * further calls are refused.
     */
    private final AtomicLong callCounter = new AtomicLong(1);
    /**
     * Native handle; null only for objects built through the NoPointer constructor.
     */
    private final Pointer pointer;
    /**
     * Registration of this object with the shared cleaner; clean() is invoked by whichever
     * decrement brings the counter to zero.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Builds an object with no native handle: its clean action has nothing to free, and any method
     * that clones the pointer fails in uniffiClonePointer with a NullPointerException.
     */
    public SecretKey(final NoPointer noPointer) {
        Objects.requireNonNull(noPointer, "noPointer must not be null");
        this.pointer = null;
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    /**
     * Takes a handle already produced by native code and registers a clean action for that same
     * pointer.
     */
    public SecretKey(final Pointer pointer) {
        Objects.requireNonNull(pointer, "pointer must not be null");
        this.pointer = pointer;
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    @Override
    public void destroy() {
        // compareAndSet makes a second destroy a no-op. Example: the counter is 1, a call raises
        // it to 2, destroy drops it to 1 without cleaning, and that call's finally drops it to 0
        // and cleans.
        if (wasDestroyed.compareAndSet(false, true)) {
            // decrement and check the call counter; if it's zero then
            // no call is in progress and it's safe to call clean()
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    @Override
    public synchronized void close() {
        // close only delegates; synchronized serializes concurrent close callers, while destroy
        // itself relies on the atomic flag.
        destroy();
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    public final Pointer getPointer() {
        return pointer;
    }

    // The clean action that frees the native object.
    public static final class UniffiCleanAction implements Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(final Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            final Pointer pointer = this.pointer;
            // A null pointer comes from the NoPointer constructor, so in that case no native free
            // call is made.
            if (pointer != null) {
                final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                final UniffiRustCallStatus status = new UniffiRustCallStatus();
                UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_secretkey(pointer, status);
                Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            }
        }
    }

    @Override
    public EncryptedSecretKey encrypt(final String content) {
        Objects.requireNonNull(content, "content must not be null");
        // Retry loop: refuse if the counter is zero (cleanup triggered) or at Long.MAX_VALUE (c +
        // 1 would overflow), else try to claim a slot; a failed compareAndSet means another thread
        // changed the counter, so the value is read again.
        while (true) {
            final long c = callCounter.get();
            if (c == 0L) {
                break;
            }
            if (c == Long.MAX_VALUE) {
                // The message goes to CoroutineErrors.fail; null is returned only if that call
                // returns.
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounter.compareAndSet(c, c + 1L)) {
                final Pointer _retval;
                try {
                    // The native call receives a clone from uniffiClonePointer, made while the
                    // slot is held, not the stored handle itself.
                    final Pointer self = uniffiClonePointer();
                    final NostrSdkException.ErrorHandler errorHandler = NostrSdkException.ErrorHandler;
                    final UniffiRustCallStatus status = new UniffiRustCallStatus();
                    // content is lowered to the FFI string form; the status is checked with
                    // NostrSdkException.ErrorHandler, whereas toHex uses the null-status handler.
                    _retval = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_secretkey_encrypt(self,
                            FfiConverterString.INSTANCE.lower(content), status);
                    Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
                } finally {
                    // Runs even if the FFI call or the status check throws, so the slot taken by
                    // the compareAndSet is always released; if destroy ran meanwhile, this
                    // decrement reaches zero and triggers cleanup.
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                // Lifting happens after the finally block, outside the span guarded by the
                // counter.
                return FfiConverterTypeEncryptedSecretKey.INSTANCE.lift(_retval);
            }
        }
        // Reached only by breaking out of the loop on a zero counter.
        CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public String toBech32() {
        // Same counter protocol as encrypt; the native call takes only the cloned handle and
        // returns a RustBuffer that is lifted into a Java String.
        while (true) {
            final long c = callCounter.get();
            if (c == 0L) {
                break;
            }
            if (c == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounter.compareAndSet(c, c + 1L)) {
                final RustBuffer.ByValue _retval;
                try {
                    final Pointer self = uniffiClonePointer();
                    final NostrSdkException.ErrorHandler errorHandler = NostrSdkException.ErrorHandler;
                    final UniffiRustCallStatus status = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_secretkey_to_bech32(self, status);
                    // Checked with NostrSdkException.ErrorHandler, the same handler encrypt uses.
                    Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return FfiConverterString.INSTANCE.lift(_retval);
            }
        }
        CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public String toHex() {
        // Same counter protocol as toBech32, but the status is checked with
        // UniffiNullRustCallStatusErrorHandler instead of NostrSdkException's handler.
        while (true) {
            final long c = callCounter.get();
            if (c == 0L) {
                break;
            }
            if (c == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounter.compareAndSet(c, c + 1L)) {
                final RustBuffer.ByValue _retval;
                try {
                    final Pointer self = uniffiClonePointer();
                    final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    final UniffiRustCallStatus status = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_secretkey_to_hex(self, status);
                    Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return FfiConverterString.INSTANCE.lift(_retval);
            }
        }
        CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    // Clones the native object reference so that it can be passed to a single FFI call.
    public final Pointer uniffiClonePointer() {
        final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        final UniffiRustCallStatus status = new UniffiRustCallStatus();
        final UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
        // Throws NullPointerException for objects built with NoPointer, before any native call is
        // made.
        final Pointer current = Objects.requireNonNull(this.pointer, "pointer must not be null");
        // Every method here calls this only inside its try, after a successful compareAndSet, so
        // the stored handle cannot be freed while it is being cloned.
        final Pointer _pointer = lib.uniffi_nostr_sdk_ffi_fn_clone_secretkey(current, status);
        Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
        return _pointer;
    }

    // Use a `callWithPointer` to call methods on the object. The call counter keeps
    // the native object from being freed until after the FFI call.
    public final <R> R callWithPointer$lib_release(SuspendFunction1 block) {
        Objects.requireNonNull(block, "callback must not be null");
        while (true) {
            final long c = callCounter.get();
            if (c == 0L) {
                break;
            }
            if (c == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounter.compareAndSet(c, c + 1L)) {
                // Now we can safely do the method call without the pointer being freed concurrently
                try {
                    return (R) block.invoke(uniffiClonePointer());
                } finally {
                    // This decrement always matches the increment we performed above
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
            }
        }
        CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked before the counter, so an object equals itself even after destroy.
        if (this == other) {
            return true;
        }

        // Also returns false for null, since instanceof is false for null.
        if (! (other instanceof SecretKey)) {
            return false;
        }
        while (true) {
            final long c = callCounter.get();
            if (c == 0L) {
                break;
            }
            if (c == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return false;
            }
            if (callCounter.compareAndSet(c, c + 1L)) {
                final byte _retval;
                try {
                    final Pointer self = uniffiClonePointer();
                    final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    final UniffiRustCallStatus status = new UniffiRustCallStatus();
                    // Compares natively: this object's clone is passed together with the other
                    // SecretKey lowered by FfiConverterTypeSecretKey, and the returned byte is
                    // lifted to a boolean.
                    _retval = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_secretkey_uniffi_trait_eq_eq(self,
                            FfiConverterTypeSecretKey.INSTANCE.lower((SecretKey) other), status);
                    Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return FfiConverterBoolean.INSTANCE.lift(_retval);
            }
        }
        CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
        // If fail returns, a destroyed object reports false for every other reference.
        return false;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Lowers the byte array to the FFI form, checks the status with
         * NostrSdkException.ErrorHandler, and lifts the returned handle into a new SecretKey.
         */
        public final SecretKey fromBytes(final byte[] bytes) {
            Objects.requireNonNull(bytes, "bytes must not be null");
            final NostrSdkException.ErrorHandler errorHandler = NostrSdkException.ErrorHandler;
            final UniffiRustCallStatus status = new UniffiRustCallStatus();
            final Pointer _pointer = UniffiLib.Companion_2.getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_constructor_secretkey_from_bytes(
                    FfiConverterByteArray.INSTANCE.lower(bytes), status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypeSecretKey.INSTANCE.lift(_pointer);
        }

        /**
         * Asks native code for a freshly generated key; the status is checked with the null-status
         * handler rather than NostrSdkException's.
         */
        public final SecretKey generate() {
            final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            final UniffiRustCallStatus status = new UniffiRustCallStatus();
            final Pointer _pointer = UniffiLib.Companion_2.getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_constructor_secretkey_generate(status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypeSecretKey.INSTANCE.lift(_pointer);
        }

        /**
         * Parses the string natively; a failed parse surfaces through the
         * NostrSdkException.ErrorHandler status check before anything is lifted.
         */
        public final SecretKey parse(final String secretKey) {
            Objects.requireNonNull(secretKey, "secretKey must not be null");
            final NostrSdkException.ErrorHandler errorHandler = NostrSdkException.ErrorHandler;
            final UniffiRustCallStatus status = new UniffiRustCallStatus();
            final Pointer _pointer = UniffiLib.Companion_2.getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_constructor_secretkey_parse(
                    FfiConverterString.INSTANCE.lower(secretKey), status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypeSecretKey.INSTANCE.lift(_pointer);
        }

        private Companion() {}
    }
}
