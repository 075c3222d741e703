/*
 * Wraps a native Nostr Wallet Connect URI object held behind a JNA Pointer, built either from its
 * parts or by parsing a string through Companion.parse. Every accessor, plus equals and toString,
 * follows the same guard: raise callCounter, clone the pointer for the native call, check the call
 * status, lower the count, then lift the native result into a Java value. callCounter starts at 1
 * for the owner's own reference, and destroy or close removes that reference once. Whichever
 * decrement reaches zero calls clean() on the cleanable registered with a UniffiCleanAction that
 * frees the native object. Calls that find the count at zero report through CoroutineErrors and,
 * if that returns, give null or false without touching the pointer.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.CoroutineErrors;
import unnamed.DefaultConstructorMarker;
import unnamed.Function1;

/**
 * Nostr Wallet Connect URI
 */
public class NostrWalletConnectUri implements Disposable, AutoCloseable, NostrWalletConnectUriInterface {
    public static final NostrWalletConnectUri.Companion Companion = new NostrWalletConnectUri.Companion(null);
    /**
     * Flipped once by destroy, so the owner's reference in callCounter is dropped at most once
     * even when close and destroy are both called.
     */
    private final AtomicBoolean wasDestroyed;
    /**
     * Live references to the native object: 1 for the owner plus one per call in progress; zero
     * means it has been released and no new call may start.
     */
    private final AtomicLong callCounter;
    /**
     * Native handle; null only for instances built through the NoPointer constructor.
     */
    private final Pointer pointer;
    /**
     * Cleaner registration whose clean() is invoked by whichever decrement of callCounter reaches
     * zero.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Nostr Wallet Connect URI
     */
    public NostrWalletConnectUri(PublicKey publicKey, List<? extends RelayUrl> relays, SecretKey secret, String lud16) {
        // Null checks and native construction live in newPointer because the delegating this(...)
        // call must be the constructor's first statement.
        this(newPointer(publicKey, relays, secret, lud16));
    }

    // Creates the native object before delegating to the pointer constructor.
    private static Pointer newPointer(PublicKey publicKey, List<? extends RelayUrl> relays, SecretKey secret, String lud16) {
        // getClass() acts as a null check, throwing NullPointerException for a null argument;
        // lud16 is not checked because it is lowered as an optional string.
        publicKey.getClass();
        relays.getClass();
        secret.getClass();
        // Construction uses the NostrSdkException handler rather than the null handler the
        // accessors use, so native construction errors go through it in uniffiCheckCallStatus.
        NostrSdkException.ErrorHandler handler = NostrSdkException.ErrorHandler;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release()
                .uniffi_nostr_sdk_ffi_fn_constructor_nostrwalletconnecturi_new(FfiConverterTypePublicKey.INSTANCE.lower(publicKey),
                ((FfiConverterRustBuffer) FfiConverterSequenceTypeRelayUrl.INSTANCE).lower((Object) relays),
                FfiConverterTypeSecretKey.INSTANCE.lower(secret),
                ((FfiConverterRustBuffer) FfiConverterOptionalString.INSTANCE).lower((Object) lud16), status);
        // The status has to be checked here, before the returned pointer is handed to the pointer
        // constructor and registered for freeing.
        Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
        return pointer;
    }

    /**
     * Runs block with a cloned pointer while holding a call reference, the same guard the
     * accessors inline; the block's result is cast to R unchecked.
     */
    public final <R> R callWithPointer$lib_release(Function1 block) {
        block.getClass();
        // Retry loop: another thread may change callCounter between get and compareAndSet, in
        // which case the value is read again.
        while (true) {
            long counter = callCounter.get();
            // Zero means the last reference is already gone, so the loop stops and no call is
            // started.
            if (counter == 0L) {
                break;
            }
            // Refuses to increment past Long.MAX_VALUE, which would wrap the count to a negative
            // number.
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.report(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            // Only a compareAndSet from the value just read claims a reference; for example
            // reading 1 and storing 2 means one call now runs alongside the owner.
            if (callCounter.compareAndSet(counter, 1L + counter)) {
                try {
                    // Each invocation gets a fresh clone from uniffiClonePointer, not the stored
                    // pointer.
                    return (R) block.invoke(uniffiClonePointer());
                } finally {
                    // Releasing in finally keeps the count right even if block throws; if destroy
                    // ran during the call (2 -> 1), this decrement takes it to 0 and frees the
                    // native object here rather than in destroy.
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
            }
        }
        // Reached only after the count was seen at zero; null is returned if the report returns.
        CoroutineErrors.report(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    @Override
    public void destroy() {
        // The compareAndSet on wasDestroyed turns a repeated destroy into a no-op; with no call in
        // flight the count goes 1 -> 0 and clean() runs at once, otherwise the last finishing call
        // runs it.
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other type, including null, is unequal without a native call.
        if (!(other instanceof NostrWalletConnectUri)) {
            return false;
        }
        // Equality beyond the identity shortcut is decided by the native eq trait; only this
        // object's counter is guarded, while other is lowered as it stands.
        FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
        while (true) {
            long counter = callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.report(getClass().getSimpleName().concat(" call counter would overflow"));
                return false;
            }
            if (callCounter.compareAndSet(counter, 1L + counter)) {
                byte result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_nostrwalletconnecturi_uniffi_trait_eq_eq(pointer,
                            FfiConverterTypeNostrWalletConnectURI.INSTANCE.lower((NostrWalletConnectUri) other), status);
                    Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                // The native byte is converted to a boolean only after the call reference has been
                // released.
                return converter.lift(result);
            }
        }
        CoroutineErrors.report(getClass().getSimpleName().concat(" object has already been destroyed"));
        return false;
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    public final Pointer getPointer() {
        return pointer;
    }

    @Override
    public String lud16() {
        // lud16 is optional, so the lifted String can be null even when the call succeeds.
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long counter = callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.report(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(counter, 1L + counter)) {
                RustBuffer.ByValue value;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_nostrwalletconnecturi_lud16(pointer, status);
                    Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return (String) ((FfiConverterRustBuffer) converter).lift(value);
            }
        }
        CoroutineErrors.report(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public PublicKey publicKey() {
        // The native call returns a pointer that FfiConverterTypePublicKey lifts into a PublicKey.
        FfiConverterTypePublicKey converter = FfiConverterTypePublicKey.INSTANCE;
        while (true) {
            long counter = callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.report(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(counter, 1L + counter)) {
                Pointer result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_nostrwalletconnecturi_public_key(pointer, status);
                    Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return converter.lift(result);
            }
        }
        CoroutineErrors.report(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    /**
     * URI relays
     */
    @Override
    public List<RelayUrl> relays() {
        // The relay sequence comes back in a RustBuffer and is lifted into a List<RelayUrl>.
        FfiConverterSequenceTypeRelayUrl converter = FfiConverterSequenceTypeRelayUrl.INSTANCE;
        while (true) {
            long counter = callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.report(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(counter, 1L + counter)) {
                RustBuffer.ByValue value;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_nostrwalletconnecturi_relays(pointer, status);
                    Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return (List) ((FfiConverterRustBuffer) converter).lift(value);
            }
        }
        CoroutineErrors.report(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public SecretKey secret() {
        // The returned pointer is lifted into a SecretKey by FfiConverterTypeSecretKey.
        FfiConverterTypeSecretKey converter = FfiConverterTypeSecretKey.INSTANCE;
        while (true) {
            long counter = callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.report(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(counter, 1L + counter)) {
                Pointer result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_nostrwalletconnecturi_secret(pointer, status);
                    Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return converter.lift(result);
            }
        }
        CoroutineErrors.report(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public String toString() {
        // Text comes from the native display trait; on an object whose count is zero this gives
        // null after the report, if the report returns.
        FfiConverterString converter = FfiConverterString.INSTANCE;
        while (true) {
            long counter = callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.report(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(counter, 1L + counter)) {
                RustBuffer.ByValue value;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_nostrwalletconnecturi_uniffi_trait_display(pointer, status);
                    Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return converter.lift(value);
            }
        }
        CoroutineErrors.report(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    /**
     * Asks the native side for a new handle to the same object on every call; the callers in this
     * class hold a callCounter reference while they do.
     */
    public final Pointer uniffiClonePointer() {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
        Pointer pointer = this.pointer;
        // On an instance built with NoPointer the pointer is null, so this throws
        // NullPointerException before any native call.
        pointer.getClass();
        Pointer clone = lib.uniffi_nostr_sdk_ffi_fn_clone_nostrwalletconnecturi(pointer, status);
        Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
        return clone;
    }

    /**
     * Builds an instance with no native object; its clean action holds null, so its run method
     * skips the native free.
     */
    public NostrWalletConnectUri(NoPointer noPointer) {
        noPointer.getClass();
        wasDestroyed = new AtomicBoolean(false);
        // The count starts at 1 for the owner's reference, which destroy releases.
        callCounter = new AtomicLong(1L);
        this.pointer = null;
        cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    /**
     * Takes ownership of an existing native handle and registers a clean action that frees it when
     * clean() is called.
     */
    public NostrWalletConnectUri(Pointer pointer) {
        pointer.getClass();
        wasDestroyed = new AtomicBoolean(false);
        callCounter = new AtomicLong(1L);
        this.pointer = pointer;
        cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Parse `NWC` uri
         */
        public final NostrWalletConnectUri parse(String uri) {
            // Parse failures go to the NostrSdkException handler, and the resulting pointer is
            // wrapped through FfiConverterTypeNostrWalletConnectURI.
            uri.getClass();
            FfiConverterTypeNostrWalletConnectURI converter = FfiConverterTypeNostrWalletConnectURI.INSTANCE;
            NostrSdkException.ErrorHandler handler = NostrSdkException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_constructor_nostrwalletconnecturi_parse(FfiConverterString.INSTANCE.lower(uri),
                    status);
            Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            return converter.lift(pointer);
        }

        private Companion() {}
    }

    public static final class UniffiCleanAction implements Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            Pointer pointer = this.pointer;
            if (pointer != null) {
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                UniffiLib.Companion_2.getINSTANCE$lib_release()
                        .uniffi_nostr_sdk_ffi_fn_free_nostrwalletconnecturi(pointer, status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            }
        }
    }
}
