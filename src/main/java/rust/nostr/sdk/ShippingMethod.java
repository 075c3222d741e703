/*
 * Holds a native shipping-method handle built from a name and a cost. It can read the shipping
 * cost, and it can set a name or regions, each returning the ShippingMethod lifted from the handle
 * the native call gives back. Lifetime follows the same call-counter scheme as SecretKey. The
 * counter starts at 1, each method claims a slot with compareAndSet before one FFI call on a
 * cloned handle and releases it in finally, and destroy drops the initial 1 once. The slot holder
 * that reaches zero calls the cleanable registered with this handle's clean action.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultConstructorMarker;
import unnamed.CoroutineErrors;
import unnamed.SuspendFunction1;

/**
 * Shipping info
 */
public class ShippingMethod implements Disposable, AutoCloseable, ShippingMethodInterface {
    public static final ShippingMethod.Companion Companion = new ShippingMethod.Companion(null);
    /**
     * Ensures destroy subtracts the object's own 1 only once.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    /**
     * 1 for the object itself plus one per call in progress; zero means cleanup has been triggered
     * and calls are refused.
     */
    private final AtomicLong callCounter = new AtomicLong(1);
    private final Pointer pointer;
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Lowers name and cost and calls the native constructor; the handle is checked for null only
     * after the status check, before it is registered.
     */
    public ShippingMethod(final String name, final double cost) {
        Objects.requireNonNull(name, "name must not be null");
        final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        final UniffiRustCallStatus status = new UniffiRustCallStatus();
        final Pointer _pointer = UniffiLib.Companion_2.getINSTANCE$lib_release()
                .uniffi_nostr_sdk_ffi_fn_constructor_shippingmethod_new(
                FfiConverterString.INSTANCE.lower(name),
                FfiConverterDouble.INSTANCE.lower(cost), status);
        Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
        Objects.requireNonNull(_pointer, "pointer must not be null");
        this.pointer = _pointer;
        // Registered last, after pointer is assigned, so the clean action captures the same handle
        // the methods clone.
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(this.pointer));
    }

    /**
     * No native handle: the clean action frees nothing and uniffiClonePointer throws
     * NullPointerException on any method call.
     */
    public ShippingMethod(final NoPointer noPointer) {
        Objects.requireNonNull(noPointer, "noPointer must not be null");
        this.pointer = null;
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    /**
     * Wraps a handle already produced by native code, such as the one name and regions lift their
     * results from.
     */
    public ShippingMethod(final Pointer pointer) {
        Objects.requireNonNull(pointer, "pointer must not be null");
        this.pointer = pointer;
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    @Override
    public void destroy() {
        // Later destroy or close calls do nothing. Example: the counter is 3 with two calls
        // running, destroy drops it to 2, and the last call's finally takes it from 1 to 0 and
        // cleans.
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
            // Null only for the NoPointer constructor, so nothing is freed in that case.
            if (pointer != null) {
                final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                final UniffiRustCallStatus status = new UniffiRustCallStatus();
                UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_shippingmethod(pointer, status);
                Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            }
        }
    }

    @Override
    public ShippingCost getShippingCost() {
        // Retry loop: zero means cleanup was triggered, Long.MAX_VALUE would overflow on c + 1,
        // and a failed compareAndSet means another thread moved the counter, so it is read again.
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
                final RustBuffer.ByValue _retval;
                try {
                    final Pointer self = uniffiClonePointer();
                    final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    final UniffiRustCallStatus status = new UniffiRustCallStatus();
                    // The native call returns the cost as a RustBuffer, which is lifted into a
                    // ShippingCost after the counter is released.
                    _retval = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_shippingmethod_get_shipping_cost(self, status);
                    Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
                } finally {
                    // Runs even when the call or the status check throws, keeping the counter
                    // balanced with the compareAndSet increment.
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return FfiConverterTypeShippingCost.INSTANCE.lift(_retval);
            }
        }
        CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public ShippingMethod name(final String name) {
        Objects.requireNonNull(name, "name must not be null");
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
                final Pointer _retval;
                try {
                    final Pointer self = uniffiClonePointer();
                    final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    final UniffiRustCallStatus status = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_shippingmethod_name(self,
                            FfiConverterString.INSTANCE.lower(name), status);
                    Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return FfiConverterTypeShippingMethod.INSTANCE.lift(_retval);
            }
        }
        CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public ShippingMethod regions(final List<String> regions) {
        Objects.requireNonNull(regions, "regions must not be null");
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
                final Pointer _retval;
                try {
                    final Pointer self = uniffiClonePointer();
                    final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    final UniffiRustCallStatus status = new UniffiRustCallStatus();
                    _retval = UniffiLib.Companion_2.getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_shippingmethod_regions(self,
                            FfiConverterSequenceString.INSTANCE.lower(regions), status);
                    Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return FfiConverterTypeShippingMethod.INSTANCE.lift(_retval);
            }
        }
        // Reached only after a zero counter was seen, meaning cleanup was already triggered.
        CoroutineErrors.fail(this.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    // Clones the native object reference so that it can be passed to a single FFI call.
    public final Pointer uniffiClonePointer() {
        final UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        final UniffiRustCallStatus status = new UniffiRustCallStatus();
        final UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
        // Fails with NullPointerException for a NoPointer object before any native code runs.
        final Pointer current = Objects.requireNonNull(this.pointer, "pointer must not be null");
        // Called only while a counter slot is held, so the stored handle cannot be freed during
        // the clone.
        final Pointer _pointer = lib.uniffi_nostr_sdk_ffi_fn_clone_shippingmethod(current, status);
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

    public static final class Companion {
        /**
         * Reached through the null-marker call that creates the static Companion; the class
         * declares no other members.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
