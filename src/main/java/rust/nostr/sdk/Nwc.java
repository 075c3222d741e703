/*
 * Wraps a native Nostr Wallet Connect object so Java code can do wallet work as asynchronous
 * native calls: read relay status, balance and wallet info, pay invoices and keysend requests,
 * make and look up invoices, and list transactions. Each instance owns one native pointer and a
 * reference count that starts at 1 for the instance itself. Each call raises the count while it
 * clones the pointer and starts a native future on the clone, then lowers it again. destroy or
 * close gives up the instance's own reference once. Whichever release brings the count to 0 runs
 * the cleanable, and its UniffiCleanAction frees the native pointer.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Continuation;
import unnamed.DefaultConstructorMarker;
import unnamed.Function1;
import unnamed.Logger3;
import unnamed.RustFutureComplete;
import unnamed.RustFutureCompleteU64;
import unnamed.RustFutureFunction;
import unnamed.RustFuturePoll;
import unnamed.ULong;
import unnamed.Unit;
import unnamed.UnescapeMode;

public class Nwc implements Disposable, AutoCloseable, NwcInterface {

    /**
     * Native handle owned by this instance. It is null only for instances built through the
     * NoPointer constructor, and every call on such an instance fails in uniffiClonePointer.
     */
    private final Pointer pointer;
    /**
     * This is needed to make sure that {@link #destroy} is never called on a pointer that was sent to Rust
     * (eg via {@link FfiConverter#lower}) while native code still runs.
     */
    private final AtomicLong callCounter = new AtomicLong(1);
    /**
     * Set by the first destroy so the instance's own reference is subtracted only once. Without
     * it, a second destroy while a call is running could drive the count to 0 early and free the
     * pointer under that call.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    /**
     * Registered with the library cleaner together with a UniffiCleanAction over the same pointer.
     * Calling clean on it is the only way this class reaches the native free function.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Builds an instance with no native handle. Its clean action holds null and frees nothing, and
     * any method call throws a NullPointerException from uniffiClonePointer.
     */
    public Nwc(NoPointer noPointer) {
        this.pointer = null;
        this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    /**
     * Nostr Wallet Connect constructor
     */
    public Nwc(NostrWalletConnectUri uri) {
        // Java requires this(...) to be the first statement, so the native constructor runs inside
        // the static newPointer and its result feeds the Pointer constructor.
        this(newPointer(uri));
    }

    /**
     * Lowers the URI, calls the native constructor and checks the returned status before handing
     * back the new pointer. If the status check throws, no instance is built and nothing is
     * registered with the cleaner.
     */
    private static Pointer newPointer(NostrWalletConnectUri uri) {
        FfiConverterTypeNostrWalletConnectURI ffiConverterTypeNostrWalletConnectURI = FfiConverterTypeNostrWalletConnectURI.INSTANCE;
        UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        Pointer uniffi_nostr_sdk_ffi_fn_constructor_nwc_new = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_nwc_new(ffiConverterTypeNostrWalletConnectURI.lower(uri), status);
        Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
        return uniffi_nostr_sdk_ffi_fn_constructor_nwc_new;
    }

    /**
     * Takes ownership of a pointer already produced by native code. The same pointer goes to the
     * clean action, so the cleaner and the call paths release the same native object.
     */
    public Nwc(Pointer pointer) {
        this.pointer = pointer;
        this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    /**
     * The count starts at 1, and that 1 stands for this instance's own reference. If no call is
     * running, the count goes from 1 to 0 and cleaning happens here. If one call is in flight, the
     * count goes from 2 to 1, and that call's own decrement later reaches 0 and cleans.
     */
    @Override
    public void destroy() {
        // Only the caller that flips wasDestroyed may decrement. The && short-circuits, so repeat
        // calls never touch callCounter.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            this.cleanable.clean();
        }
    }

    /**
     * Same effect as destroy. synchronized only serialises concurrent close calls; destroy itself
     * relies on its compareAndSet.
     */
    @Override
    public synchronized void close() {
        this.destroy();
    }

    /**
     * Cleanup task handed to the cleaner. It holds only the pointer and keeps no reference to the
     * Nwc that registered it.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            // A null pointer comes from the NoPointer constructor and has no native object to
            // free.
            if (pointer != null) {
                UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                // Frees the native object; the status filled in here is checked on the next line.
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_nwc(pointer, status);
                Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            }
        }
    }

    /**
     * Runs block on a fresh clone of the pointer while holding a call reference, so destroy cannot
     * free the pointer mid-call. It logs through Logger3 and returns null, without running block,
     * when the count is 0 or at Long.MAX_VALUE. The loop repeats only when another thread changes
     * the count between get and compareAndSet.
     */
    public final <R> R callWithPointer$lib_release(Function1 block) {
        R result;
        do {
            long current = this.callCounter.get();
            // A count of 0 means every reference, including the instance's own, is gone and the
            // pointer may already be freed, so no clone is attempted.
            if (current == 0L) {
                Logger3.error(this.getClass().getSimpleName() + " object has already been destroyed");
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }
            // Stops before current + 1 would wrap to Long.MIN_VALUE and turn the count negative.
            if (current == Long.MAX_VALUE) {
                Logger3.error(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            // The reference is taken only if the count still equals the value just read. For
            // example, two threads both read 3: one moves it to 4, and the other fails, rereads 4
            // and moves it to 5.
            if (this.callCounter.compareAndSet(current, current + 1)) {
                try {
                    // The block gets the clone, not this.pointer. An exception thrown by cloning
                    // or by the block still passes through the finally that gives the reference
                    // back.
                    result = (R) block.invoke(this.uniffiClonePointer());
                    break;
                } finally {
                    // If destroy ran while the block was executing, this release is the last one,
                    // and the cleaning falls to this thread.
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
            }
        } while (true);
        return result;
    }

    /**
     * Returns the pointer made by the native clone function for this.pointer, after checking the
     * call status. Callers must already hold a call reference, because nothing here checks whether
     * this.pointer was freed.
     */
    public final Pointer uniffiClonePointer() {
        UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib instance = UniffiLib.Companion.getINSTANCE$lib_release();
        // Instances built with NoPointer stop here, before any native call is made.
        if (this.pointer == null) {
            throw new NullPointerException();
        }
        Pointer uniffi_nostr_sdk_ffi_fn_clone_nwc = instance.uniffi_nostr_sdk_ffi_fn_clone_nwc(this.pointer, status);
        Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
        return uniffi_nostr_sdk_ffi_fn_clone_nwc;
    }

    /**
     * Single holder for withOpts, the factory that also takes options.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Nostr Wallet Connect constructor
         */
        public final Nwc withOpts(NostrWalletConnectUri uri, NostrWalletConnectOptions opts) {
            // Same native construction as newPointer, but the options are lowered alongside the
            // URI. The returned pointer is wrapped through FfiConverterTypeNWC rather than through
            // the Pointer constructor.
            FfiConverterTypeNostrWalletConnectURI ffiConverterTypeNostrWalletConnectURI = FfiConverterTypeNostrWalletConnectURI.INSTANCE;
            FfiConverterTypeNostrWalletConnectOptions ffiConverterTypeNostrWalletConnectOptions = FfiConverterTypeNostrWalletConnectOptions.INSTANCE;
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            Pointer uniffi_nostr_sdk_ffi_fn_constructor_nwc_with_opts = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_nwc_with_opts(ffiConverterTypeNostrWalletConnectURI.lower(uri), ffiConverterTypeNostrWalletConnectOptions.lower(opts), status);
            Nostr_sdkKt.uniffiCheckCallStatus(errorHandler, status);
            return FfiConverterTypeNWC.INSTANCE.lift(uniffi_nostr_sdk_ffi_fn_constructor_nwc_with_opts);
        }

        /* synthetic */ public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            // Reached with the null marker passed by the Companion field above. The marker is
            // ignored, and this simply delegates to the private constructor.
            this();
        }
    }

    /**
     * Interface entry point. All the work, including the destroyed and overflow checks, happens in
     * status$suspendImpl, and the Continuation is passed along unchanged.
     */
    @Override
    public Object status(Continuation $completion) {
        
        return status$suspendImpl(this, $completion);
    }

    /**
     * Delegates to getBalance_I7RO_PI$suspendImpl; this method adds no logic of its own.
     */
    @Override
    public Object getBalance_I7RO_PI(Continuation $completion) {
        
        return getBalance_I7RO_PI$suspendImpl(this, $completion);
    }

    /**
     * Passes the request and continuation straight to payInvoice$suspendImpl.
     */
    @Override
    public Object payInvoice(PayInvoiceRequest req, Continuation $completion) {
        
        return payInvoice$suspendImpl(this, req, $completion);
    }

    /**
     * Passes the request and continuation straight to payKeysend$suspendImpl.
     */
    @Override
    public Object payKeysend(PayKeysendRequest req, Continuation $completion) {
        
        return payKeysend$suspendImpl(this, req, $completion);
    }

    /**
     * Passes the request and continuation straight to makeInvoice$suspendImpl.
     */
    @Override
    public Object makeInvoice(MakeInvoiceRequest req, Continuation $completion) {
        
        return makeInvoice$suspendImpl(this, req, $completion);
    }

    /**
     * Passes the request and continuation straight to lookupInvoice$suspendImpl.
     */
    @Override
    public Object lookupInvoice(LookupInvoiceRequest req, Continuation $completion) {
        
        return lookupInvoice$suspendImpl(this, req, $completion);
    }

    /**
     * Passes the request and continuation straight to listTransactions$suspendImpl.
     */
    @Override
    public Object listTransactions(ListTransactionsRequest req, Continuation $completion) {
        
        return listTransactions$suspendImpl(this, req, $completion);
    }

    /**
     * Delegates to getInfo$suspendImpl; no request is needed.
     */
    @Override
    public Object getInfo(Continuation $completion) {
        
        return getInfo$suspendImpl(this, $completion);
    }

    /**
     * Takes a call reference, clones the pointer and starts the native status future, then
     * releases the reference before awaiting. It is the only call here that passes
     * UniffiNullRustCallStatusErrorHandler instead of NostrSdkException.ErrorHandler. Its buffer
     * result is read by status$lambda$41 as a map. It throws when the instance is destroyed
     * and returns null with a log line when the count would overflow.
     */
    public static Object status$suspendImpl(Nwc nwc, Continuation $completion) {
        while (true) {
            long current = nwc.callCounter.get();
            // Breaking out leads to the "already destroyed" log after the loop, not to a retry.
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger3.error(nwc.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            // A failed compareAndSet means another thread changed the count, so the loop rereads
            // it.
            if (nwc.callCounter.compareAndSet(current, current + 1)) {
                long future;
                try {
                    Pointer pointer = nwc.uniffiClonePointer();
                    // The future is started on the clone, so the reference taken above only has to
                    // cover cloning and starting the call.
                    future = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nwc_status(pointer);
                } finally {
                    // If destroy ran in the meantime, this release frees this.pointer. The pending
                    // future keeps the clone.
                    if (nwc.callCounter.decrementAndGet() == 0L) {
                        nwc.cleanable.clean();
                    }
                }
                // Awaiting happens after the reference is released, so a slow relay never blocks
                // destroy from completing.
                return Nostr_sdkKt.uniffiRustCallAsync(future, new RustFuturePoll((byte) 7),
                        new RustFutureComplete((byte) 24), new RustFutureFunction((byte) 22), new RustFutureFunction((byte) 23),
                        UniffiNullRustCallStatusErrorHandler.INSTANCE, $completion);
            }
        }
        Logger3.error(nwc.getClass().getSimpleName() + " object has already been destroyed");
        throw new IllegalStateException(nwc.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Forwards a poll of the buffer-typed future identified by handle, passing the continuation
     * callback and its data to native code.
     */
    private static final Unit status$lambda$38(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData);
        return Unit.INSTANCE;
    }

    /**
     * Fetches the finished buffer result of the future; any native error is recorded in status.
     */
    private static final RustBuffer.ByValue status$lambda$39(long handle, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle, status);
    }

    /**
     * Frees the native future behind handle.
     */
    private static final Unit status$lambda$40(long handle) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle);
        return Unit.INSTANCE;
    }

    /**
     * Reads the buffer as a Map from relay URL to relay status, using
     * FfiConverterMapTypeRelayUrlTypeRelayStatus.
     */
    private static final Map status$lambda$41(RustBuffer.ByValue value) {
        return (Map) ((FfiConverterRustBuffer) FfiConverterMapTypeRelayUrlTypeRelayStatus.INSTANCE).lift(value);
    }

    /**
     * Follows the same reference steps as status$suspendImpl, but the native future yields an
     * unsigned 64-bit value. It therefore uses RustFutureCompleteU64, with errors routed through
     * NostrSdkException.ErrorHandler.
     */
    public static Object getBalance_I7RO_PI$suspendImpl(Nwc nwc, Continuation $completion) {
        while (true) {
            long current = nwc.callCounter.get();
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger3.error(nwc.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (nwc.callCounter.compareAndSet(current, current + 1)) {
                long future;
                try {
                    Pointer pointer = nwc.uniffiClonePointer();
                    future = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nwc_get_balance(pointer);
                } finally {
                    if (nwc.callCounter.decrementAndGet() == 0L) {
                        nwc.cleanable.clean();
                    }
                }
                return Nostr_sdkKt.uniffiRustCallAsync(future, new RustFuturePoll((byte) 12),
                        new RustFutureCompleteU64((byte) 0), new RustFutureFunction((byte) 18), new RustFutureFunction((byte) 19),
                        NostrSdkException.ErrorHandler, $completion);
            }
        }
        Logger3.error(nwc.getClass().getSimpleName() + " object has already been destroyed");
        throw new IllegalStateException(nwc.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Uses the u64 poll function, matching the future started by the get_balance native method.
     */
    private static final Unit getBalance_I7RO_PI$lambda$3(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_u64(handle, callback, callbackData);
        return Unit.INSTANCE;
    }

    /**
     * The native u64 arrives in a signed Java long. A value at or above 2^63 reads as negative
     * until getBalance_I7RO_PI$lambda$6 wraps it in a ULong.
     */
    private static final long getBalance_I7RO_PI$lambda$4(long handle, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_u64(handle, status);
    }

    /**
     * Frees the u64 future; the buffer free function would not match this future type.
     */
    private static final Unit getBalance_I7RO_PI$lambda$5(long handle) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_u64(handle);
        return Unit.INSTANCE;
    }

    /**
     * Passes the raw bits through FfiConverterULong and wraps the result in a ULong, so callers
     * see the unsigned value.
     */
    private static final ULong getBalance_I7RO_PI$lambda$6(long value) {
        long lifted = FfiConverterULong.INSTANCE.lift_I7RO_PI(value);
        return new ULong(lifted);
    }

    /**
     * The request is lowered with FfiConverterTypePayInvoiceRequest inside the try, because the
     * lowered buffer is an argument of the native call. If lowering or cloning throws, the finally
     * still gives the reference back. The result is read as a PayInvoiceResponse.
     */
    public static Object payInvoice$suspendImpl(Nwc nwc, PayInvoiceRequest req, Continuation $completion) {
        while (true) {
            long current = nwc.callCounter.get();
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger3.error(nwc.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (nwc.callCounter.compareAndSet(current, current + 1)) {
                long future;
                try {
                    Pointer pointer = nwc.uniffiClonePointer();
                    // The clone and the lowered request go to the native method together; from
                    // here on, the request lives in native memory for the future to use.
                    future = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nwc_pay_invoice(pointer,
                            ((FfiConverterRustBuffer) FfiConverterTypePayInvoiceRequest.INSTANCE).lower((Object) req));
                } finally {
                    // This release mirrors every other method: cleaning runs here only when
                    // destroy has already dropped the instance's own reference.
                    if (nwc.callCounter.decrementAndGet() == 0L) {
                        nwc.cleanable.clean();
                    }
                }
                return Nostr_sdkKt.uniffiRustCallAsync(future, new RustFuturePoll((byte) 5),
                        new RustFutureComplete((byte) 25), new RustFutureFunction((byte) 28), new UnescapeMode((byte) 1),
                        NostrSdkException.ErrorHandler, $completion);
            }
        }
        Logger3.error(nwc.getClass().getSimpleName() + " object has already been destroyed");
        throw new IllegalStateException(nwc.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Polls the buffer future started by pay_invoice.
     */
    private static final Unit payInvoice$lambda$28(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData);
        return Unit.INSTANCE;
    }

    /**
     * Completes the pay_invoice future and returns its serialized response.
     */
    private static final RustBuffer.ByValue payInvoice$lambda$29(long handle, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle, status);
    }

    /**
     * Frees the pay_invoice future.
     */
    private static final Unit payInvoice$lambda$30(long handle) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle);
        return Unit.INSTANCE;
    }

    /**
     * Reads the buffer with FfiConverterTypePayInvoiceResponse.
     */
    private static final PayInvoiceResponse payInvoice$lambda$31(RustBuffer.ByValue value) {
        return (PayInvoiceResponse) ((FfiConverterRustBuffer) FfiConverterTypePayInvoiceResponse.INSTANCE).lift(value);
    }

    /**
     * Matches payInvoice$suspendImpl step for step, but lowers a PayKeysendRequest and calls the
     * pay_keysend native method. A destroyed instance throws; null is returned after logging when
     * the counter is full.
     */
    public static Object payKeysend$suspendImpl(Nwc nwc, PayKeysendRequest req, Continuation $completion) {
        while (true) {
            long current = nwc.callCounter.get();
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger3.error(nwc.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (nwc.callCounter.compareAndSet(current, current + 1)) {
                long future;
                try {
                    Pointer pointer = nwc.uniffiClonePointer();
                    // The keysend request is lowered while the reference is held, for the same
                    // reason as in payInvoice.
                    future = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nwc_pay_keysend(pointer,
                            ((FfiConverterRustBuffer) FfiConverterTypePayKeysendRequest.INSTANCE).lower((Object) req));
                } finally {
                    if (nwc.callCounter.decrementAndGet() == 0L) {
                        nwc.cleanable.clean();
                    }
                }
                return Nostr_sdkKt.uniffiRustCallAsync(future, new RustFuturePoll((byte) 10),
                        new RustFutureComplete((byte) 28), new RustFutureFunction((byte) 29), new UnescapeMode((byte) 0),
                        NostrSdkException.ErrorHandler, $completion);
            }
        }
        Logger3.error(nwc.getClass().getSimpleName() + " object has already been destroyed");
        throw new IllegalStateException(nwc.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Polls the buffer future started by pay_keysend.
     */
    private static final Unit payKeysend$lambda$33(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData);
        return Unit.INSTANCE;
    }

    /**
     * Completes the pay_keysend future and returns its serialized response.
     */
    private static final RustBuffer.ByValue payKeysend$lambda$34(long handle, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle, status);
    }

    /**
     * Frees the pay_keysend future.
     */
    private static final Unit payKeysend$lambda$35(long handle) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle);
        return Unit.INSTANCE;
    }

    /**
     * Reads the buffer with FfiConverterTypePayKeysendResponse.
     */
    private static final PayKeysendResponse payKeysend$lambda$36(RustBuffer.ByValue value) {
        return (PayKeysendResponse) ((FfiConverterRustBuffer) FfiConverterTypePayKeysendResponse.INSTANCE).lift(value);
    }

    /**
     * Matches the other request-taking methods: it lowers a MakeInvoiceRequest under a call
     * reference and starts make_invoice on the clone. It then awaits a buffer that is read as a
     * MakeInvoiceResponse.
     */
    public static Object makeInvoice$suspendImpl(Nwc nwc, MakeInvoiceRequest req, Continuation $completion) {
        while (true) {
            long current = nwc.callCounter.get();
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger3.error(nwc.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (nwc.callCounter.compareAndSet(current, current + 1)) {
                long future;
                try {
                    Pointer pointer = nwc.uniffiClonePointer();
                    // The native make_invoice call receives the clone and the lowered request.
                    future = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nwc_make_invoice(pointer,
                            ((FfiConverterRustBuffer) FfiConverterTypeMakeInvoiceRequest.INSTANCE).lower((Object) req));
                } finally {
                    if (nwc.callCounter.decrementAndGet() == 0L) {
                        nwc.cleanable.clean();
                    }
                }
                return Nostr_sdkKt.uniffiRustCallAsync(future, new RustFuturePoll((byte) 8),
                        new RustFutureComplete((byte) 26), new RustFutureFunction((byte) 24), new RustFutureFunction((byte) 25),
                        NostrSdkException.ErrorHandler, $completion);
            }
        }
        Logger3.error(nwc.getClass().getSimpleName() + " object has already been destroyed");
        throw new IllegalStateException(nwc.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Polls the buffer future started by make_invoice.
     */
    private static final Unit makeInvoice$lambda$23(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData);
        return Unit.INSTANCE;
    }

    /**
     * Completes the make_invoice future and returns its serialized response.
     */
    private static final RustBuffer.ByValue makeInvoice$lambda$24(long handle, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle, status);
    }

    /**
     * Frees the make_invoice future.
     */
    private static final Unit makeInvoice$lambda$25(long handle) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle);
        return Unit.INSTANCE;
    }

    /**
     * Reads the buffer with FfiConverterTypeMakeInvoiceResponse.
     */
    private static final MakeInvoiceResponse makeInvoice$lambda$26(RustBuffer.ByValue value) {
        return (MakeInvoiceResponse) ((FfiConverterRustBuffer) FfiConverterTypeMakeInvoiceResponse.INSTANCE).lift(value);
    }

    /**
     * Lowers a LookupInvoiceRequest under a call reference, starts lookup_invoice on the clone and
     * awaits a buffer read as a LookupInvoiceResponse.
     */
    public static Object lookupInvoice$suspendImpl(Nwc nwc, LookupInvoiceRequest req, Continuation $completion) {
        while (true) {
            long current = nwc.callCounter.get();
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger3.error(nwc.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (nwc.callCounter.compareAndSet(current, current + 1)) {
                long future;
                try {
                    Pointer pointer = nwc.uniffiClonePointer();
                    // The native lookup_invoice call receives the clone and the lowered request.
                    future = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nwc_lookup_invoice(pointer,
                            ((FfiConverterRustBuffer) FfiConverterTypeLookupInvoiceRequest.INSTANCE).lower((Object) req));
                } finally {
                    if (nwc.callCounter.decrementAndGet() == 0L) {
                        nwc.cleanable.clean();
                    }
                }
                return Nostr_sdkKt.uniffiRustCallAsync(future, new RustFuturePoll((byte) 6),
                        new RustFutureComplete((byte) 23), new RustFutureFunction((byte) 20), new RustFutureFunction((byte) 21),
                        NostrSdkException.ErrorHandler, $completion);
            }
        }
        Logger3.error(nwc.getClass().getSimpleName() + " object has already been destroyed");
        throw new IllegalStateException(nwc.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Polls the buffer future started by lookup_invoice.
     */
    private static final Unit lookupInvoice$lambda$18(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData);
        return Unit.INSTANCE;
    }

    /**
     * Completes the lookup_invoice future and returns its serialized response.
     */
    private static final RustBuffer.ByValue lookupInvoice$lambda$19(long handle, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle, status);
    }

    /**
     * Frees the lookup_invoice future.
     */
    private static final Unit lookupInvoice$lambda$20(long handle) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle);
        return Unit.INSTANCE;
    }

    /**
     * Reads the buffer with FfiConverterTypeLookupInvoiceResponse.
     */
    private static final LookupInvoiceResponse lookupInvoice$lambda$21(RustBuffer.ByValue value) {
        return (LookupInvoiceResponse) ((FfiConverterRustBuffer) FfiConverterTypeLookupInvoiceResponse.INSTANCE).lift(value);
    }

    /**
     * Lowers a ListTransactionsRequest and starts list_transactions on the clone. Each transaction
     * comes back in the same shape as a single lookup result, so the buffer is read as a List of
     * LookupInvoiceResponse.
     */
    public static Object listTransactions$suspendImpl(Nwc nwc, ListTransactionsRequest req, Continuation $completion) {
        while (true) {
            long current = nwc.callCounter.get();
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger3.error(nwc.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (nwc.callCounter.compareAndSet(current, current + 1)) {
                long future;
                try {
                    Pointer pointer = nwc.uniffiClonePointer();
                    // The native list_transactions call receives the clone and the lowered
                    // request.
                    future = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nwc_list_transactions(pointer,
                            ((FfiConverterRustBuffer) FfiConverterTypeListTransactionsRequest.INSTANCE).lower((Object) req));
                } finally {
                    if (nwc.callCounter.decrementAndGet() == 0L) {
                        nwc.cleanable.clean();
                    }
                }
                return Nostr_sdkKt.uniffiRustCallAsync(future, new RustFuturePoll((byte) 9),
                        new RustFutureComplete((byte) 27), new RustFutureFunction((byte) 26), new RustFutureFunction((byte) 27),
                        NostrSdkException.ErrorHandler, $completion);
            }
        }
        Logger3.error(nwc.getClass().getSimpleName() + " object has already been destroyed");
        throw new IllegalStateException(nwc.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Polls the buffer future started by list_transactions.
     */
    private static final Unit listTransactions$lambda$13(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData);
        return Unit.INSTANCE;
    }

    /**
     * Completes the list_transactions future and returns the serialized sequence.
     */
    private static final RustBuffer.ByValue listTransactions$lambda$14(long handle, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle, status);
    }

    /**
     * Frees the list_transactions future.
     */
    private static final Unit listTransactions$lambda$15(long handle) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle);
        return Unit.INSTANCE;
    }

    /**
     * Reads the buffer as a sequence through FfiConverterSequenceTypeLookupInvoiceResponse, so an
     * empty history gives an empty List.
     */
    private static final List listTransactions$lambda$16(RustBuffer.ByValue value) {
        return (List) ((FfiConverterRustBuffer) FfiConverterSequenceTypeLookupInvoiceResponse.INSTANCE).lift(value);
    }

    /**
     * Takes no request, so only the clone goes to native get_info. The awaited buffer is read as a
     * GetInfoResponse, and errors go through NostrSdkException.ErrorHandler.
     */
    public static Object getInfo$suspendImpl(Nwc nwc, Continuation $completion) {
        while (true) {
            long current = nwc.callCounter.get();
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger3.error(nwc.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (nwc.callCounter.compareAndSet(current, current + 1)) {
                long future;
                try {
                    Pointer pointer = nwc.uniffiClonePointer();
                    // get_info is called with the clone alone; there is nothing to lower.
                    future = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nwc_get_info(pointer);
                } finally {
                    if (nwc.callCounter.decrementAndGet() == 0L) {
                        nwc.cleanable.clean();
                    }
                }
                return Nostr_sdkKt.uniffiRustCallAsync(future, new RustFuturePoll((byte) 11),
                        new RustFutureComplete((byte) 29), new UnescapeMode((byte) 2), new UnescapeMode((byte) 3),
                        NostrSdkException.ErrorHandler, $completion);
            }
        }
        Logger3.error(nwc.getClass().getSimpleName() + " object has already been destroyed");
        throw new IllegalStateException(nwc.getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Polls the buffer future started by get_info.
     */
    private static final Unit getInfo$lambda$8(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData);
        return Unit.INSTANCE;
    }

    /**
     * Completes the get_info future and returns its serialized response.
     */
    private static final RustBuffer.ByValue getInfo$lambda$9(long handle, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(handle, status);
    }

    /**
     * Frees the get_info future.
     */
    private static final Unit getInfo$lambda$10(long handle) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(handle);
        return Unit.INSTANCE;
    }

    /**
     * Reads the buffer with FfiConverterTypeGetInfoResponse.
     */
    private static final GetInfoResponse getInfo$lambda$11(RustBuffer.ByValue value) {
        return (GetInfoResponse) ((FfiConverterRustBuffer) FfiConverterTypeGetInfoResponse.INSTANCE).lift(value);
    }

    // Entry points through which the shared future callback classes reach the lambdas above.

    public static Unit statusPoll(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        // Each public wrapper forwards its arguments unchanged to the matching private function
        // above and adds no checks. The status group therefore polls, completes, frees and lifts
        // buffers just as status$lambda$38 to $41 do.
        return status$lambda$38(handle, callback, callbackData);
    }

    public static RustBuffer.ByValue statusComplete(long handle, UniffiRustCallStatus status) {
        return status$lambda$39(handle, status);
    }

    public static Unit statusFree(long handle) {
        return status$lambda$40(handle);
    }

    public static Map statusLift(RustBuffer.ByValue value) {
        return status$lambda$41(value);
    }

    /**
     * Unlike the buffer groups, the getBalance wrappers pass and return raw longs for the u64
     * future, and lifting yields a ULong.
     */
    public static Unit getBalancePoll(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        return getBalance_I7RO_PI$lambda$3(handle, callback, callbackData);
    }

    public static long getBalanceComplete(long handle, UniffiRustCallStatus status) {
        return getBalance_I7RO_PI$lambda$4(handle, status);
    }

    public static Unit getBalanceFree(long handle) {
        return getBalance_I7RO_PI$lambda$5(handle);
    }

    public static ULong getBalanceLift(long value) {
        return getBalance_I7RO_PI$lambda$6(value);
    }

    /**
     * Wrappers for the pay_invoice future functions.
     */
    public static Unit payInvoicePoll(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        return payInvoice$lambda$28(handle, callback, callbackData);
    }

    public static RustBuffer.ByValue payInvoiceComplete(long handle, UniffiRustCallStatus status) {
        return payInvoice$lambda$29(handle, status);
    }

    public static Unit payInvoiceFree(long handle) {
        return payInvoice$lambda$30(handle);
    }

    public static PayInvoiceResponse payInvoiceLift(RustBuffer.ByValue value) {
        return payInvoice$lambda$31(value);
    }

    /**
     * Wrappers for the pay_keysend future functions.
     */
    public static Unit payKeysendPoll(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        return payKeysend$lambda$33(handle, callback, callbackData);
    }

    public static RustBuffer.ByValue payKeysendComplete(long handle, UniffiRustCallStatus status) {
        return payKeysend$lambda$34(handle, status);
    }

    public static Unit payKeysendFree(long handle) {
        return payKeysend$lambda$35(handle);
    }

    public static PayKeysendResponse payKeysendLift(RustBuffer.ByValue value) {
        return payKeysend$lambda$36(value);
    }

    /**
     * Wrappers for the make_invoice future functions.
     */
    public static Unit makeInvoicePoll(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        return makeInvoice$lambda$23(handle, callback, callbackData);
    }

    public static RustBuffer.ByValue makeInvoiceComplete(long handle, UniffiRustCallStatus status) {
        return makeInvoice$lambda$24(handle, status);
    }

    public static Unit makeInvoiceFree(long handle) {
        return makeInvoice$lambda$25(handle);
    }

    public static MakeInvoiceResponse makeInvoiceLift(RustBuffer.ByValue value) {
        return makeInvoice$lambda$26(value);
    }

    /**
     * Wrappers for the lookup_invoice future functions.
     */
    public static Unit lookupInvoicePoll(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        return lookupInvoice$lambda$18(handle, callback, callbackData);
    }

    public static RustBuffer.ByValue lookupInvoiceComplete(long handle, UniffiRustCallStatus status) {
        return lookupInvoice$lambda$19(handle, status);
    }

    public static Unit lookupInvoiceFree(long handle) {
        return lookupInvoice$lambda$20(handle);
    }

    public static LookupInvoiceResponse lookupInvoiceLift(RustBuffer.ByValue value) {
        return lookupInvoice$lambda$21(value);
    }

    /**
     * Wrappers for the list_transactions future functions; the lift returns a List.
     */
    public static Unit listTransactionsPoll(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        return listTransactions$lambda$13(handle, callback, callbackData);
    }

    public static RustBuffer.ByValue listTransactionsComplete(long handle, UniffiRustCallStatus status) {
        return listTransactions$lambda$14(handle, status);
    }

    public static Unit listTransactionsFree(long handle) {
        return listTransactions$lambda$15(handle);
    }

    public static List listTransactionsLift(RustBuffer.ByValue value) {
        return listTransactions$lambda$16(value);
    }

    /**
     * Wrappers for the get_info future functions.
     */
    public static Unit getInfoPoll(long handle, UniffiRustFutureContinuationCallback callback, long callbackData) {
        return getInfo$lambda$8(handle, callback, callbackData);
    }

    public static RustBuffer.ByValue getInfoComplete(long handle, UniffiRustCallStatus status) {
        return getInfo$lambda$9(handle, status);
    }

    public static Unit getInfoFree(long handle) {
        return getInfo$lambda$10(handle);
    }

    public static GetInfoResponse getInfoLift(RustBuffer.ByValue value) {
        return getInfo$lambda$11(value);
    }

    /**
     * Returns the owned pointer itself. Unlike uniffiClonePointer it neither clones nor takes a
     * call reference, so once the count has reached 0 the value may refer to freed memory.
     */
    public final Pointer getPointer() {
        return this.pointer;
    }

    /**
     * Exposes the same cleanable that destroy and the call paths clean through. Calling clean on
     * it directly does not consult callCounter.
     */
    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }
}
