/*
 * Wraps a handle to a relay information document held by the native nostr SDK library and exposes
 * its fields through JNA calls. Each accessor runs the same steps. It reserves a use in
 * callCounter, clones the native handle, calls the native method with a fresh
 * UniffiRustCallStatus, checks that status, and lifts the returned buffer or value into a Java
 * type. It then releases the use in a finally block. callCounter starts at 1 for the wrapper's own
 * reference. The native object is freed through cleanable once destroy() has dropped that
 * reference and no call is still in flight. Companion.fromJson builds new instances from JSON
 * text.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ConcatHelper;
import unnamed.ConstructorMarker;
import unnamed.ErrorHelper;
import unnamed.UnaryFunction;
import unnamed.UnsignedShort;

/**
 * Implements Disposable and AutoCloseable, so try-with-resources ends in close() and then
 * destroy(). Once destroyed, the object rejects every native-backed call, including equals and
 * hashCode, except for the identity and type shortcuts in equals.
 */
public class RelayInformationDocument implements Disposable, AutoCloseable, RelayInformationDocumentInterface {
    /**
     * Shared stateless holder for the static-style factory fromJson; the null argument only
     * selects the marker constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set once by destroy() so that repeated destroy or close calls drop the wrapper's own
     * reference a single time.
     */
    private final AtomicBoolean wasDestroyed;
    /**
     * Counts the wrapper's own reference (the initial 1) plus every call currently using the
     * handle. Zero means the native object has been or is being freed. Example: a fresh object
     * holds 1, a running call raises it to 2, and destroy() during that call lowers it to 1, so
     * the call's finally block reaches 0 and frees it.
     */
    private final AtomicLong callCounter;
    /**
     * Native handle owned by this wrapper; it is only handed out as clones and is released by
     * UniffiCleanAction.
     */
    private final Pointer pointer;
    /**
     * Runs UniffiCleanAction when clean() is called; every path that drives callCounter to zero
     * calls it.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Builds a wrapper with no native object. The clean action gets null, so cleaning does
     * nothing. Any call that needs the handle fails in uniffiClonePointer with a
     * NullPointerException.
     */
    public RelayInformationDocument(NoPointer noPointer) {
        // Throws NullPointerException at once when noPointer is null.
        noPointer.getClass();
        this.wasDestroyed = new AtomicBoolean(false);
        // Starts at 1 to stand for the wrapper's own reference, which destroy() later releases.
        this.callCounter = new AtomicLong(1L);
        this.pointer = null;
        UniffiCleaner cleaner = UniffiLib.Companion.getCLEANER$lib_release();
        // Registers this wrapper with the library's shared cleaner. The action holds only the
        // pointer and never this object.
        this.cleanable = cleaner.register(this, new UniffiCleanAction(null));
    }

    /**
     * Takes ownership of an existing native handle, for example the one returned by the native
     * constructor in fromJson.
     */
    public RelayInformationDocument(Pointer pointer) {
        // Rejects a null handle up front with a NullPointerException.
        pointer.getClass();
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.pointer = pointer;
        UniffiCleaner cleaner = UniffiLib.Companion.getCLEANER$lib_release();
        // The clean action captures the same pointer, so freeing the native side never needs this
        // wrapper to still be reachable.
        this.cleanable = cleaner.register(this, new UniffiCleanAction(pointer));
    }

    /**
     * Returns the owned handle itself, not a clone; it stays valid only until the wrapper is
     * cleaned.
     */
    public final Pointer getPointer() {
        return this.pointer;
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    /**
     * Serializes the native document to a JSON string. It is one of the two methods here whose
     * native errors are decoded through NostrSdkException.ErrorHandler rather than the handler for
     * calls with no declared error.
     */
    @Override
    public String asJson() {
        FfiConverterString converter = FfiConverterString.INSTANCE;
        // Compare-and-set loop: it retries when another thread changes the counter between get and
        // compareAndSet, so every increment is counted exactly once.
        while (true) {
            long count = callCounter.get();
            // A zero count means destroy() already dropped the last reference, so the handle may
            // be freed and must not be cloned.
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            // Refuses to increment past Long.MAX_VALUE, which would wrap to a negative count and
            // break the zero test used for freeing.
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            // Works on a clone of the handle, so the native call gets its own reference even if
            // destroy() runs on another thread meanwhile.
            Pointer p = this.uniffiClonePointer();
            NostrSdkException.ErrorHandler errorHandler = NostrSdkException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_as_json(p, status);
            // Must run before lift: a failed call leaves the returned buffer undefined, and the
            // handler turns the failed status into a Java-side error.
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            // Decodes the returned buffer into a String.
            return converter.lift(result);
        } finally {
            // Releases this call's use. If destroy() ran during the call, this thread performs the
            // free.
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Runs an arbitrary block with a cloned handle under the same use-counting guard as the
     * accessors. The block's result is returned unchanged, and the use is released even when the
     * block throws.
     */
    public final <R> R callWithPointer$lib_release(UnaryFunction<? super Pointer, ? extends R> block) {
        block.getClass();
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            // The block receives a fresh clone from uniffiClonePointer, never the field itself.
            return block.invoke(this.uniffiClonePointer());
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Synchronized so concurrent close() calls run destroy() one at a time. destroy() itself
     * already acts only once through wasDestroyed.
     */
    @Override
    public synchronized void close() {
        this.destroy();
    }

    /**
     * Returns the contact field. The optional-string converter yields null when the native side
     * has no value.
     */
    @Override
    public String contact() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_contact(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the description, or null when the document has none.
     */
    @Override
    public String description() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_description(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Drops the wrapper's own reference. Only the first call passes the compareAndSet, so a second
     * destroy() cannot drive the count below the number of calls still running. Example: with 1
     * in-flight call the count goes from 2 to 1 and the free waits for that call.
     */
    @Override
    public void destroy() {
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            this.cleanable.clean();
        }
    }

    /**
     * Equality is decided by the native eq trait, not by comparing pointers. Two distinct wrappers
     * around equal documents compare equal.
     */
    @Override
    public boolean equals(Object other) {
        // Same wrapper instance: equal without touching the native side, even after destroy().
        if (this == other) {
            return true;
        }
        // Any non-RelayInformationDocument, including null, is unequal, and no native call is
        // made.
        if (!(other instanceof RelayInformationDocument)) {
            return false;
        }
        FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return false;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return false;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The other object is lowered to its native form by
            // FfiConverterTypeRelayInformationDocument. The result comes back as a byte that the
            // boolean converter decodes.
            byte result =
                UniffiLib.Companion
                    .getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_uniffi_trait_eq_eq(
                        p,
                        FfiConverterTypeRelayInformationDocument.INSTANCE.lower((RelayInformationDocument) other),
                        status
                    );
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the fee schedules, or null when the optional converter finds none.
     */
    @Override
    public FeeSchedules fees() {
        FfiConverterOptionalTypeFeeSchedules converter = FfiConverterOptionalTypeFeeSchedules.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_fees(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Uses the native hash trait, so it stays consistent with the native-backed equals.
     */
    @Override
    public int hashCode() {
        FfiConverterULong converter = FfiConverterULong.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return 0;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return 0;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long result =
                UniffiLib.Companion
                    .getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_uniffi_trait_hash(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            // The native hash is an unsigned 64-bit value. The int cast keeps only its low 32
            // bits, for example 0x1_0000_0005 becomes 5.
            return (int) converter.lift_I7RO_PI(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the icon field, or null when the document has none.
     */
    @Override
    public String icon() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_icon(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the language tags through a non-optional sequence converter. The result is a list
     * rather than null.
     */
    @Override
    public List<String> languageTags() {
        FfiConverterSequenceString converter = FfiConverterSequenceString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_language_tags(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the limitation block, or null when the native document has none.
     */
    @Override
    public Limitation limitation() {
        FfiConverterOptionalTypeLimitation converter = FfiConverterOptionalTypeLimitation.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_limitation(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the name, or null when absent.
     */
    @Override
    public String name() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_name(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the payments URL string, or null when absent.
     */
    @Override
    public String paymentsUrl() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion
                    .getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_payments_url(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the posting policy string, or null when absent.
     */
    @Override
    public String postingPolicy() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion
                    .getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_posting_policy(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the pubkey as a plain string, or null when absent. No key type is built here.
     */
    @Override
    public String pubkey() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_pubkey(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns relay countries as a list, decoded by the same non-optional sequence converter as
     * languageTags and tags.
     */
    @Override
    public List<String> relayCountries() {
        FfiConverterSequenceString converter = FfiConverterSequenceString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion
                    .getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_relay_countries(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns retention entries, each lifted into a Retention by the sequence converter.
     */
    @Override
    public List<Retention> retention() {
        FfiConverterSequenceTypeRetention converter = FfiConverterSequenceTypeRetention.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_retention(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the software field, or null when absent.
     */
    @Override
    public String software() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_software(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Unlike the other list accessors, this one uses an optional sequence. The result can be null,
     * which is distinct from an empty list, and each element is an UnsignedShort.
     */
    @Override
    public List<UnsignedShort> supportedNips() {
        FfiConverterOptionalSequenceUShort converter = FfiConverterOptionalSequenceUShort.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_supported_nips(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Returns the tags list through the non-optional sequence converter.
     */
    @Override
    public List<String> tags() {
        FfiConverterSequenceString converter = FfiConverterSequenceString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_tags(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Asks the native library for a new handle to the same object. Callers run it only after
     * reserving a use in callCounter, so the source handle cannot be freed mid-clone. The field
     * itself stays owned by this wrapper.
     */
    public final Pointer uniffiClonePointer() {
        UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib uniffiLib = UniffiLib.Companion.getINSTANCE$lib_release();
        Pointer pointer = this.pointer;
        // Wrappers built with NoPointer stop here with a NullPointerException before any native
        // call.
        pointer.getClass();
        Pointer result = uniffiLib.uniffi_nostr_sdk_ffi_fn_clone_relayinformationdocument(pointer, status);
        // The clone is returned only after a successful status check.
        Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
        return result;
    }

    /**
     * Returns the version string, or null when absent.
     */
    @Override
    public String version() {
        FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
        while (true) {
            long count = callCounter.get();
            if (count == 0L) {
                ErrorHelper.fail(ConcatHelper.concat(this, " object has already been destroyed"));
                return null;
            }
            if (count == Long.MAX_VALUE) {
                ErrorHelper.fail(ConcatHelper.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break;
            }
        }
        try {
            Pointer p = this.uniffiClonePointer();
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            RustBuffer.ByValue result =
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_version(p, status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(result);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable.clean();
            }
        }
    }

    /**
     * Holds the factory for building wrappers from JSON. Only the marker constructor is reachable
     * from outside.
     */
    public static final class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * Parses JSON on the native side. Parse failures come back through
         * NostrSdkException.ErrorHandler, and a non-null json is required up front.
         */
        public final RelayInformationDocument fromJson(String json) {
            json.getClass();
            FfiConverterTypeRelayInformationDocument converter = FfiConverterTypeRelayInformationDocument.INSTANCE;
            NostrSdkException.ErrorHandler errorHandler = NostrSdkException.ErrorHandler;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The native constructor receives the lowered string and returns a new handle owned by
            // the caller.
            Pointer result =
                UniffiLib.Companion
                    .getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_constructor_relayinformationdocument_from_json(
                        FfiConverterString.INSTANCE.lower(json),
                        status
                    );
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            // Lifting wraps the new handle into a RelayInformationDocument that owns it and
            // registers it with the cleaner.
            return converter.lift(result);
        }

        private Companion() {}
    }

    /**
     * Free action run by the cleaner. It captures only the pointer, so it never keeps the wrapper
     * reachable.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            Pointer ptr = this.pointer;
            // A null pointer comes from the NoPointer constructor, and then there is nothing to
            // free.
            if (ptr != null) {
                UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                UniffiLib.Companion
                    .getINSTANCE$lib_release()
                    .uniffi_nostr_sdk_ffi_fn_free_relayinformationdocument(ptr, status);
                // Checks the status of the free call the same way other calls here are checked.
                Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            }
        }
    }
}
