/*
 * Wraps a native Rust client message behind a JNA pointer and ties its lifetime to a reference
 * count. callCounter starts at 1 for the object's own hold. Each method raises it around its
 * native call, and destroy drops the own hold, so whichever decrement reaches 0 runs the
 * registered clean action that frees the native object. Each instance method clones the pointer,
 * calls the matching uniffi function with a fresh UniffiRustCallStatus, checks that status and
 * lifts the result into a Java type. The nested Companion builds new messages from events,
 * filters, subscription ids, an enum or JSON.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultConstructorMarker;
import unnamed.Logger;
import unnamed.SuspendFunction1;

/**
 * Messages sent by clients, received by relays
 */

public class ClientMessage implements Disposable, AutoCloseable, ClientMessageInterface
{

    /**
     * Native handle; it is null only when built with NoPointer, in which case freeing is skipped
     * and any method call fails in uniffiClonePointer.
     */
    private final Pointer pointer;
    /**
     * Guards destroy so its one decrement of the initial hold happens at most once, even when
     * close is called repeatedly or from several threads.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    /**
     * Starts at 1 for the object's own hold, and each in-flight call adds one. Example: one call
     * running makes it 2, destroy brings it to 1, and that call's finally block takes it to 0 and
     * cleans.
     */
    private final AtomicLong callCounter = new AtomicLong(1L);

    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Creates an object with no connected Rust object. Any attempt to actually use an
     * object constructed this way will fail.
     */
    public ClientMessage(NoPointer noPointer) {
        // Leaves the handle empty, so the clean action registered below has nothing to free.
        this.pointer = null;

        // The clean action receives only the pointer, not this object; with a null pointer its run
        // does nothing.
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(this.pointer));
    }

    /**
     * Takes the pointer as given; once the count reaches zero, cleaning frees it through
     * UniffiCleanAction.
     */
    public ClientMessage(Pointer pointer) {
        this.pointer = pointer;

        // Registers the native free for this pointer, reached through cleanable.clean() from
        // destroy or from the last in-flight call.
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(this.pointer));
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final Pointer getPointer() {
        return this.pointer;
    }

    @Override public void destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // No call was in flight, so the native object is freed now; otherwise the finally
                // block of the last running call frees it.
                this.cleanable.clean();
            }
        }
    }

    /**
     * Lets try-with-resources release the object; repeated closes have no further effect because
     * destroy acts only once.
     */
    @Override public synchronized void close() {
        this.destroy();
    }

    /**
     * Frees the native object through uniffi_nostr_sdk_ffi_fn_free_clientmessage and then checks
     * the returned status with the null error handler.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            Pointer pointer = this.pointer;
            // Objects built with NoPointer have nothing to free.
            if (pointer != null) {
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_clientmessage(pointer, status);
                Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            }
        }
    }

    /**
     * Runs block with a cloned pointer while holding a call reference. A destroyed object throws
     * IllegalStateException; at Long.MAX_VALUE it returns null after logging, so callers must accept
     * a null result.
     */
    public final <R> R callWithPointer$lib_release(SuspendFunction1 block) {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            long c = this.callCounter.get();
            if (c == 0L) {
                Logger.k(this.getClass().getSimpleName() + " object has already been destroyed");
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                Logger.k(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            // Now we can safely do the method call without the pointer being freed concurrently.
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break;
            }
        } while(true);

        try {
            // The block receives a fresh clone from uniffiClonePointer rather than the stored
            // pointer itself.
            return (R) block.invoke(this.uniffiClonePointer());
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
    }

    /**
     * Asks the native side to clone the handle and returns the clone after the status check;
     * callers run it while holding a call reference, so the original cannot be freed in the
     * meantime. A null pointer throws NullPointerException before any native call is made.
     */
    public final Pointer uniffiClonePointer() {
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
        Pointer pointer = this.pointer;
        if (pointer == null) {
            throw new NullPointerException();
        }
        Pointer clone = lib.uniffi_nostr_sdk_ffi_fn_clone_clientmessage(pointer, status);
        Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        return clone;
    }

    @Override
    public ClientMessageEnum asEnum() {
        // Same call-reference pattern as callWithPointer, written out inline, so it throws when
        // destroyed and returns null at the counter limit.
        do {
            long c = this.callCounter.get();
            if (c == 0L) {
                Logger.k(this.getClass().getSimpleName() + " object has already been destroyed");
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                Logger.k(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break;
            }
        } while(true);

        RustBuffer.ByValue value;
        try {
            // The clone is taken inside try so that a failure while cloning still releases the
            // hold in finally.
            Pointer it = this.uniffiClonePointer();
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The native result comes back as a RustBuffer by value; the status check runs before
            // the finally releases the hold, and if that check throws, the finally still runs.
            value = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientmessage_as_enum(it, status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // Lifting works only on the returned buffer, so it happens after the call reference has
        // been released.
        return (ClientMessageEnum) ((FfiConverterRustBuffer) FfiConverterTypeClientMessageEnum.INSTANCE).lift(value);
    }

    @Override
    public String asJson() {
        // Same call-reference pattern as asEnum: a destroyed object throws, and the counter limit
        // yields null.
        do {
            long c = this.callCounter.get();
            if (c == 0L) {
                Logger.k(this.getClass().getSimpleName() + " object has already been destroyed");
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                Logger.k(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break;
            }
        } while(true);

        RustBuffer.ByValue value;
        try {
            Pointer it = this.uniffiClonePointer();
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            value = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientmessage_as_json(it, status);
            // Unlike most status checks here, errors from as_json are routed through
            // NostrSdkException.ErrorHandler instead of the null handler.
            Nostr_sdkKt.uniffiCheckCallStatus(NostrSdkException.ErrorHandler, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // Converts the returned RustBuffer into a Java String.
        return FfiConverterString.INSTANCE.lift(value);
    }

    /**
     * Holds the factory methods; it is created through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker overload only forwards to the private constructor; the marker value is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each factory lowers its arguments with the matching FfiConverter, calls the native
         * constructor with a fresh status, checks that status and lifts the returned pointer
         * through FfiConverterTypeClientMessage.
         */
        public final ClientMessage auth(Event event){
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_auth(FfiConverterTypeEvent.INSTANCE.lower(event), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return FfiConverterTypeClientMessage.INSTANCE.lift(pointer);
        }

        /**
         * Builds a message from a subscription id alone.
         */
        public final ClientMessage close(String subscriptionId){
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_close(FfiConverterString.INSTANCE.lower(subscriptionId), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return FfiConverterTypeClientMessage.INSTANCE.lift(pointer);
        }

        /**
         * count and req take the same pair of a subscription id and a Filter and differ only in
         * the native constructor they call.
         */
        public final ClientMessage count(String subscriptionId, Filter filter){
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_count(FfiConverterString.INSTANCE.lower(subscriptionId), FfiConverterTypeFilter.INSTANCE.lower(filter), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return FfiConverterTypeClientMessage.INSTANCE.lift(pointer);
        }

        public final ClientMessage event(Event event){
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_event(FfiConverterTypeEvent.INSTANCE.lower(event), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return FfiConverterTypeClientMessage.INSTANCE.lift(pointer);
        }

        /**
         * Lowers the enum into a RustBuffer through FfiConverterTypeClientMessageEnum, the reverse
         * of what asEnum lifts.
         */
        public final ClientMessage fromEnum(ClientMessageEnum clientMessageEnum){
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_from_enum(((FfiConverterRustBuffer) FfiConverterTypeClientMessageEnum.INSTANCE).lower((Object) clientMessageEnum), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return FfiConverterTypeClientMessage.INSTANCE.lift(pointer);
        }

        /**
         * Errors from from_json go through NostrSdkException.ErrorHandler, unlike the other
         * factories, which use the null handler.
         */
        public final ClientMessage fromJson(String json){
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_from_json(FfiConverterString.INSTANCE.lower(json), status);
            Nostr_sdkKt.uniffiCheckCallStatus(NostrSdkException.ErrorHandler, status);
            return FfiConverterTypeClientMessage.INSTANCE.lift(pointer);
        }

        public final ClientMessage req(String subscriptionId, Filter filter){
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_req(FfiConverterString.INSTANCE.lower(subscriptionId), FfiConverterTypeFilter.INSTANCE.lower(filter), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
            return FfiConverterTypeClientMessage.INSTANCE.lift(pointer);
        }
    }

    @Override
    public boolean equals(Object other) {
        // A destroyed object still equals itself through this identity check, but throws when
        // compared to anything else.
        if (this == other) {
            return true;
        }

        // Values that are not a ClientMessage, null included, compare unequal without touching the
        // native object.
        if (!(other instanceof ClientMessage)) {
            return false;
        }

        do {
            long c = this.callCounter.get();
            if (c == 0L) {
                Logger.k(this.getClass().getSimpleName() + " object has already been destroyed");
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                Logger.k(this.getClass().getSimpleName() + " call counter would overflow");
                // At the counter limit the comparison reports false, since a primitive boolean
                // cannot be null.
                return false;
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break;
            }
        } while(true);

        byte result;
        try {
            Pointer it = this.uniffiClonePointer();
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // other is lowered through FfiConverterTypeClientMessage and passed alongside the
            // clone of this object's handle.
            result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientmessage_uniffi_trait_eq_eq(
                    it,
                    FfiConverterTypeClientMessage.INSTANCE.lower((ClientMessage) other), status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // The native answer is a byte, which FfiConverterBoolean turns into the boolean result.
        return FfiConverterBoolean.INSTANCE.lift(result);
    }

    @Override
    public int hashCode() {
        // Throws when destroyed and returns 0 at the counter limit.
        do {
            long c = this.callCounter.get();
            if (c == 0L) {
                Logger.k(this.getClass().getSimpleName() + " object has already been destroyed");
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (c == Long.MAX_VALUE) {
                Logger.k(this.getClass().getSimpleName() + " call counter would overflow");
                return 0;
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break;
            }
        } while(true);

        long hash;
        try {
            Pointer it = this.uniffiClonePointer();
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            hash = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_clientmessage_uniffi_trait_hash(it, status);
            Nostr_sdkKt.uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler.INSTANCE, status);
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
        // The native hash arrives as a long, is lifted by FfiConverterULong and is then cast to
        // int.
        return (int) FfiConverterULong.INSTANCE.lift_I7RO_PI(hash);
    }
}
