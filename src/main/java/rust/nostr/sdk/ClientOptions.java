/*
 * Wraps a native client-options object, held as a JNA Pointer, and offers builder-style setters
 * that each call a native function and turn the returned pointer into a ClientOptions. Every
 * native call follows the same steps: atomically raise callCounter unless it is 0 or
 * Long.MAX_VALUE, clone the pointer, make the call, check the UniffiRustCallStatus, then lower the
 * counter in a finally block. The counter starts at 1 for the owner's own reference, which destroy
 * or close drops once. Whichever decrement reaches 0 runs the cleanable, whose UniffiCleanAction
 * frees the native object, so destroy can race with in-flight calls without freeing the object
 * under them.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultConstructorMarker;
import unnamed.CoroutineErrors;
import unnamed.SuspendFunction1;

/**
 * Being AutoCloseable, an instance can end its ownership in try-with-resources through close.
 * After that, later calls are reported through CoroutineErrors.fail once the counter has reached
 * 0.
 */
public class ClientOptions implements Disposable, AutoCloseable, ClientOptionsInterface {

    /**
     * Drops the owner's reference exactly once: the compareAndSet on wasDestroyed lets only the
     * first caller decrement, so repeated destroy calls cannot push the counter below the number
     * of in-flight calls. Example: during one in-flight call the counter is 2, and destroy lowers
     * it to 1 without cleaning. The call's finally block then lowers it to 0 and frees the native
     * object.
     */
    @Override
    public void destroy() {
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            cleanable.clean();
        }
    }

    /**
     * Holds this object's monitor while destroying, so concurrent close calls on the same instance
     * run one after another. The atomic flag in destroy already makes the decrement happen once
     * either way.
     */
    @Override
    public void close() {
        synchronized (this) {
            destroy();
        }
    }

    /**
     * Takes over an existing native pointer and registers a free action with the library cleaner
     * straight away, so the object has its release path before any method can use it.
     */
    public ClientOptions(Pointer pointer) {
        this.pointer = pointer;
        // The action gets only the pointer, not this, so it does not refer back to the
        // ClientOptions whose native side it frees.
        this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    /**
     * Free action for one native pointer, run through the cleanable when the call counter reaches
     * 0.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            // A null pointer comes from the NoPointer constructor; there is nothing native to
            // free, so the free call is skipped.
            if (pointer != null) {
                UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                // The native free fills this status, and uniffiCheckCallStatus inspects it
                // afterwards with the handler that has no typed error.
                UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_clientoptions(pointer, uniffiStatus);
                Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
            }
        }
    }

    /**
     * Native handle for this object; null only when built with the NoPointer constructor.
     */
    private final Pointer pointer;
    /**
     * Handle returned by the cleaner registration; calling clean runs UniffiCleanAction for this
     * pointer.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Set once, by the first destroy, so that the owner's reference is released a single time.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    /**
     * Starts at 1 for the owner's reference, and each in-flight native call adds 1. When it
     * reaches 0 the native object is freed and every later call is refused.
     */
    private final AtomicLong callCounter = new AtomicLong(1);

    /**
     * May return null for an instance built with the NoPointer constructor.
     */
    public final Pointer getPointer() {
        return pointer;
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    /**
     * Runs an arbitrary block with a fresh clone of the native pointer under the same counter
     * protocol as the setters, and casts the block's result to R without a check. The loop repeats
     * only when another thread changed the counter between the read and the compareAndSet.
     */
    public final <R> R callWithPointer$lib_release(SuspendFunction1 block) {
        while (true) {
            long c$iv = this.callCounter.get();
            // A counter of 0 means the object has been freed. The method fails here, and returns
            // null if that call returns.
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            // Refuses to increment at Long.MAX_VALUE, since the next step would wrap to a negative
            // count.
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            // Only a successful compareAndSet from the value just read lets the call proceed; if
            // another thread changed the counter first, the loop reads it again.
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                try {
                    return (R) block.invoke(this.uniffiClonePointer());
                } finally {
                    // Runs even if the block throws, so a failing call still releases its count.
                    // If destroy ran meanwhile, this decrement may be the one that reaches 0 and
                    // frees the object.
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
            }
        }
    }

    /**
     * Shared holder with no state of its own.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * Public constructor taking a DefaultConstructorMarker; it ignores the marker and
         * delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    /**
     * Builds an instance with no native object. The free action gets a null pointer and so does
     * nothing, while any method needing the pointer fails in uniffiClonePointer with a
     * NullPointerException.
     */
    public ClientOptions(NoPointer no_pointer) {
        this.pointer = null;
        this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    /**
     * Creates a fresh native object with default options and takes ownership of it through the
     * Pointer constructor.
     */
    public ClientOptions() {
        this(newPointer());
    }

    /**
     * Static because it must run before this(...) delegates. It calls the native constructor and
     * checks the status before the pointer is handed on.
     */
    private static Pointer newPointer() {
        UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
        Pointer result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_clientoptions_new(uniffiStatus);
        Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
        return result;
    }
    /**
     * Passes the limits to the native object and returns the ClientOptions lifted from the pointer
     * that the native method returns.
     */
    @Override
    public ClientOptions relayLimits(RelayLimits limits) {
        // Lowers the RelayLimits argument into its native form, while the ClientOptions converter
        // lifts the native result.
        FfiConverterTypeRelayLimits ffiConverter = FfiConverterTypeRelayLimits.INSTANCE;
        FfiConverterTypeClientOptions ffiConverter$uniffi_lib_release = FfiConverterTypeClientOptions.INSTANCE;
        while (true) {
            long c$iv = this.callCounter.get();
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            // The counter is raised before cloning, so a concurrent destroy cannot bring it to 0
            // and free the object while the clone and the call run.
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                Pointer _retval;
                try {
                    // The native method receives a clone of the handle, not the field itself.
                    Pointer it = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientoptions_relay_limits(it, ffiConverter.lower(limits), uniffiStatus);
                    // The status is checked inside the try, so a reported error still passes
                    // through the finally decrement.
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    // Releases this call's count; reaching 0 here means destroy ran during the
                    // call and the native object is now freed.
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
                // The lift happens after the count is released, since the returned pointer stands
                // for its own native object and no longer needs this one.
                return ffiConverter$uniffi_lib_release.lift(_retval);
            }
        }
    }

    /** Set custom connection */
    @Override
    public ClientOptions connection(Connection connection) {
        // Lowers the Connection through its converter and follows the same counter, clone, call,
        // check and lift steps as relayLimits.
        FfiConverterTypeConnection ffiConverter = FfiConverterTypeConnection.INSTANCE;
        FfiConverterTypeClientOptions ffiConverter$uniffi_lib_release = FfiConverterTypeClientOptions.INSTANCE;
        while (true) {
            long c$iv = this.callCounter.get();
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            // Same retry rule: only a successful compareAndSet from the value just read proceeds,
            // and otherwise the loop reads the counter again.
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                Pointer _retval;
                try {
                    Pointer it = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientoptions_connection(it, ffiConverter.lower(connection), uniffiStatus);
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
                return ffiConverter$uniffi_lib_release.lift(_retval);
            }
        }
    }

    /**
     * Automatically start connection with relays
     *
     * <p>If set to `false`, connection needs to be started manually.
     */
    @Override
    public ClientOptions autoconnect(boolean autoconnect) {
        // The boolean is lowered by FfiConverterBoolean before being passed to the native
        // autoconnect function.
        FfiConverterBoolean ffiConverter = FfiConverterBoolean.INSTANCE;
        FfiConverterTypeClientOptions ffiConverter$uniffi_lib_release = FfiConverterTypeClientOptions.INSTANCE;
        while (true) {
            long c$iv = this.callCounter.get();
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                Pointer _retval;
                try {
                    Pointer it = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientoptions_autoconnect(it, ffiConverter.lower(autoconnect), uniffiStatus);
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
                return ffiConverter$uniffi_lib_release.lift(_retval);
            }
        }
    }

    /**
     * Ban relay if it sends a message that match certain conditions
     */
    @Override
    public ClientOptions banRelayOnMismatch(boolean enabled) {
        // Lowers the enabled flag with FfiConverterBoolean for the native ban-relay-on-mismatch
        // call.
        FfiConverterBoolean ffiConverter = FfiConverterBoolean.INSTANCE;
        FfiConverterTypeClientOptions ffiConverter$uniffi_lib_release = FfiConverterTypeClientOptions.INSTANCE;
        while (true) {
            long c$iv = this.callCounter.get();
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                Pointer _retval;
                try {
                    Pointer it = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientoptions_ban_relay_on_mismatch(it, ffiConverter.lower(enabled), uniffiStatus);
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
                return ffiConverter$uniffi_lib_release.lift(_retval);
            }
        }
    }

    /**
     * Maximum average latency accepted for relays
     */
    @Override
    public ClientOptions maxAvgLatency(Duration duration) {
        // The Duration goes through FfiConverterDuration, so its native form is whatever that
        // converter produces.
        FfiConverterDuration ffiConverter = FfiConverterDuration.INSTANCE;
        FfiConverterTypeClientOptions ffiConverter$uniffi_lib_release = FfiConverterTypeClientOptions.INSTANCE;
        while (true) {
            long c$iv = this.callCounter.get();
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                Pointer _retval;
                try {
                    Pointer it = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    // Any status error from the native call is raised by uniffiCheckCallStatus
                    // before the result is lifted.
                    _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientoptions_max_avg_latency(it, ffiConverter.lower(duration), uniffiStatus);
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
                return ffiConverter$uniffi_lib_release.lift(_retval);
            }
        }
    }

    /** Verify that subscriptions has been fullfilled. */
    @Override
    public ClientOptions verifySubscriptions(boolean verify) {
        // Lowers the verify flag with FfiConverterBoolean; the rest matches the other setters.
        FfiConverterBoolean ffiConverter = FfiConverterBoolean.INSTANCE;
        FfiConverterTypeClientOptions ffiConverter$uniffi_lib_release = FfiConverterTypeClientOptions.INSTANCE;
        while (true) {
            long c$iv = this.callCounter.get();
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                Pointer _retval;
                try {
                    Pointer it = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientoptions_verify_subscriptions(it, ffiConverter.lower(verify), uniffiStatus);
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
                return ffiConverter$uniffi_lib_release.lift(_retval);
            }
        }
    }

    /**
     * Enable auto authentication
     *
     * <p>If enabled, client will automatically authenticate to relays
     */
    @Override
    public ClientOptions automaticAuthentication(boolean enabled) {
        // Lowers the enabled flag with FfiConverterBoolean for the native automatic-authentication
        // call.
        FfiConverterBoolean ffiConverter = FfiConverterBoolean.INSTANCE;
        FfiConverterTypeClientOptions ffiConverter$uniffi_lib_release = FfiConverterTypeClientOptions.INSTANCE;
        while (true) {
            long c$iv = this.callCounter.get();
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                Pointer _retval;
                try {
                    Pointer it = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientoptions_automatic_authentication(it, ffiConverter.lower(enabled), uniffiStatus);
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
                return ffiConverter$uniffi_lib_release.lift(_retval);
            }
        }
    }

    /** Set Gossip options */
    @Override
    public ClientOptions gossip(GossipOptions options) {
        // Lowers the GossipOptions argument through its own converter before the native gossip
        // call.
        FfiConverterTypeGossipOptions ffiConverter = FfiConverterTypeGossipOptions.INSTANCE;
        FfiConverterTypeClientOptions ffiConverter$uniffi_lib_release = FfiConverterTypeClientOptions.INSTANCE;
        while (true) {
            long c$iv = this.callCounter.get();
            if (c$iv == 0L) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (c$iv == Long.MAX_VALUE) {
                CoroutineErrors.fail(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(c$iv, c$iv + 1L)) {
                Pointer _retval;
                try {
                    Pointer it = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientoptions_gossip(it, ffiConverter.lower(options), uniffiStatus);
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    // As in every setter, the finally block keeps the counter balanced whether or
                    // not the native call reports an error.
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
                return ffiConverter$uniffi_lib_release.lift(_retval);
            }
        }
    }

    /**
     * Asks the native side for a new handle to the same object. Within this class it is called
     * only after callCounter has been raised, so destroy cannot bring the counter to 0 and free
     * the object during the clone.
     */
    public final Pointer uniffiClonePointer() {
        UniffiNullRustCallStatusErrorHandler uniffiErrorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
        // requireNonNull makes an instance from the NoPointer constructor fail here with a
        // NullPointerException, before any native call.
        Pointer result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_clone_clientoptions(Objects.requireNonNull(this.pointer), uniffiStatus);
        Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
        return result;
    }
}
