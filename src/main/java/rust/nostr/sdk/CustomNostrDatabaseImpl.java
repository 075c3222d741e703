/*
 * Wraps a native database handle reached through JNA and exposes its operations as suspending
 * calls that return either a result or the coroutine suspension marker. Every call first takes a
 * slot in callCounter with a compare-and-set loop, asks the native side for a clone of the stored
 * pointer, starts the native method, and releases the slot in a finally block. Whichever release
 * brings the counter to zero runs the registered cleanable, which frees the native object through
 * UniffiCleanAction. The asynchronous methods hand the returned future handle to
 * uniffiRustCallAsync together with matching hooks for polling, completing, freeing and lifting
 * the result, while backend runs synchronously and checks a call-status struct. The private static
 * helpers pick the native future function for each return kind, and the public static forwarders
 * are what the method references passed to uniffiRustCallAsync point at.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Continuation;
import unnamed.CoroutineSingletons;
import unnamed.DefaultConstructorMarker;
import unnamed.Function1;
import unnamed.Logger;
import unnamed.ULong;
import unnamed.Unit;

/**
 * Lifetime rule: callCounter starts at 1 for the object's own reference, each call adds one while
 * it runs, and destroy removes the initial one at most once, so the native object is freed only
 * when the count reaches zero. Trace: new object 1, call in progress 2, destroy during that call
 * 1, the call's finally block 0 and cleans, so a running call never has the native object freed
 * under it.
 */
public class CustomNostrDatabaseImpl implements Disposable, AutoCloseable, CustomNostrDatabase {

    /**
     * Completion hook for delete; it reuses deleteComplete, which calls the void completion
     * function, so there is nothing to decode afterwards.
     */
    public static Unit completeVoid(long future, UniffiRustCallStatus status) {
        return deleteComplete(future, status);
    }

    /**
     * Poll hook for count; it must pair with the u64 completion and free functions, because
     * count's future was created by a method returning a 64-bit value.
     */
    public static Unit pollCount(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        return countPoll(future, continuation, data);
    }

    /**
     * Lift hook for query: decodes the completed RustBuffer as a sequence of Event values into a
     * List.
     */
    public static List liftEventList(RustBuffer.ByValue rbuf) {
        return queryLift(rbuf);
    }

    /**
     * Lift hook for eventById; the optional converter is used, so a lookup that finds nothing can
     * yield null instead of an Event.
     */
    public static Event liftOptionalEvent(RustBuffer.ByValue rbuf) {
        return eventByIdLift(rbuf);
    }

    /**
     * Poll hook for wipe, using the void poll function to match wipe's void future.
     */
    public static Unit pollWipe(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        return wipePoll(future, continuation, data);
    }

    public static Unit freeCount(long rustFuture) {
        return countFree(rustFuture);
    }

    /**
     * Free hook for checkId; its future holds a RustBuffer result, so the rust_buffer free
     * function is the matching one.
     */
    public static Unit freeCheckId(long rustFuture) {
        return checkIdFree(rustFuture);
    }

    public static Unit pollEventById(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        return eventByIdPoll(future, continuation, data);
    }

    public static Unit completeWipe(long future, UniffiRustCallStatus status) {
        return wipeComplete(future, status);
    }

    /**
     * Holder with no members; the null argument goes to the marker-taking constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set once by destroy so the initial reference in callCounter is released only one time, even
     * if destroy or close is called repeatedly.
     */
    private final AtomicBoolean wasDestroyed;
    /**
     * Live references to the native object: 1 for the wrapper itself plus one per call in
     * progress; 0 means it has been or is being freed and no new call may start.
     */
    private final AtomicLong callCounter;
    /**
     * Native handle; null when built with NoPointer, in which case uniffiClonePointer throws.
     */
    private final Pointer pointer;
    /**
     * Registered with the shared cleaner in the constructor; cleaning it runs UniffiCleanAction,
     * which frees the native object.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * checkId's completion returns a RustBuffer that checkIdLift decodes afterwards; the status
     * struct receives any error for the error handler.
     */
    private static final RustBuffer.ByValue checkIdComplete(long future, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status);
    }

    private static final Unit checkIdFree(long future) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future);
        return Unit.INSTANCE;
    }

    /**
     * Decodes the buffer as a DatabaseEventStatus, the value a completed checkId resumes the
     * caller with.
     */
    private static final DatabaseEventStatus checkIdLift(RustBuffer.ByValue value) {
        return (DatabaseEventStatus)((FfiConverterRustBuffer)FfiConverterTypeDatabaseEventStatus.INSTANCE).lift(value);
    }

    private static final Unit checkIdPoll(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, continuation, data);
        return Unit.INSTANCE;
    }

    /**
     * Suspending body of checkId. Throws IllegalStateException when the object is already
     * destroyed and returns null with a logged error when the counter is full; otherwise returns
     * what uniffiRustCallAsync returns, either the DatabaseEventStatus or the suspension marker.
     */
    public static Object checkId$suspendImpl(CustomNostrDatabaseImpl impl, EventId eventId, Continuation cont) {
        // Retries when another thread changes callCounter between the read and the
        // compare-and-set, so no increment is lost.
        while(true) {
            long c = impl.callCounter.get();
            // Zero means the last reference has been released and the native object may be gone;
            // starting a call here would use a freed handle.
            if(c == 0L) {
                throw new IllegalStateException(impl.getClass().getSimpleName() + " object has already been destroyed");
            }

            // Stops c + 1 from wrapping to a negative count, which would break the zero test that
            // decides when to free.
            if(c == Long.MAX_VALUE) {
                Logger.error(impl.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(impl.callCounter.compareAndSet(c, c + 1L)) {
                long rustFuture;
                try {
                    // The native method receives a fresh clone of the handle rather than the
                    // stored pointer, and the event id is lowered to its native form in the same
                    // step.
                    Pointer pointer = impl.uniffiClonePointer();
                    rustFuture = UniffiLib.Companion
                            .getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_check_id(
                                    pointer, FfiConverterTypeEventId.INSTANCE.lower(eventId));
                } finally {
                    // The slot is held only while the future is created, not while it runs; if
                    // destroy happened meanwhile, this release is the one that reaches zero and
                    // frees the native object.
                    long n = impl.callCounter.decrementAndGet();
                    if(n == 0L) {
                        impl.cleanable.clean();
                    }
                }

                // All hooks here are the rust_buffer variants because check_id's future carries a
                // RustBuffer; errors reported through the status go to
                // NostrSdkException.ErrorHandler.
                return Nostr_sdkKt.uniffiRustCallAsync(
                        rustFuture,
                        CustomNostrDatabaseImpl::pollCheckId,
                        CustomNostrDatabaseImpl::completeCheckId,
                        CustomNostrDatabaseImpl::freeCheckId,
                        CustomNostrDatabaseImpl::liftDatabaseEventStatus,
                        NostrSdkException.ErrorHandler,
                        cont
                );
            }
        }
    }

    /**
     * count's future carries a 64-bit value, so the u64 family of poll, complete and free
     * functions is used.
     */
    private static final Unit countPoll(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_u64(future, continuation, data);
        return Unit.INSTANCE;
    }

    private static final long countComplete(long future, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_u64(future, status);
    }

    private static final Unit countFree(long future) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_u64(future);
        return Unit.INSTANCE;
    }

    /**
     * Converts the raw long from completion into a ULong, the type count resumes with.
     */
    private static final ULong countLift(long value) {
        return new ULong(FfiConverterULong.INSTANCE.lift_I7RO_PI(value));
    }

    /**
     * Same counter protocol as checkId, passing the Filter lowered to its native form; the result
     * is a ULong count or the suspension marker; a destroyed object throws IllegalStateException
     * and a full counter gives null with a logged error.
     */
    public static Object count_ZIaKswc$suspendImpl(CustomNostrDatabaseImpl impl, Filter filter, Continuation cont) {
        while(true) {
            long c = impl.callCounter.get();
            if(c == 0L) {
                throw new IllegalStateException(impl.getClass().getSimpleName() + " object has already been destroyed");
            }

            if(c == Long.MAX_VALUE) {
                Logger.error(impl.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(impl.callCounter.compareAndSet(c, c + 1L)) {
                long rustFuture;
                try {
                    Pointer pointer = impl.uniffiClonePointer();
                    rustFuture = UniffiLib.Companion
                            .getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_count(
                                    pointer, FfiConverterTypeFilter.INSTANCE.lower(filter));
                } finally {
                    long n = impl.callCounter.decrementAndGet();
                    if(n == 0L) {
                        impl.cleanable.clean();
                    }
                }

                return Nostr_sdkKt.uniffiRustCallAsync(
                        rustFuture,
                        CustomNostrDatabaseImpl::pollCount,
                        CustomNostrDatabaseImpl::completeCount,
                        CustomNostrDatabaseImpl::freeCount,
                        CustomNostrDatabaseImpl::liftCount,
                        NostrSdkException.ErrorHandler,
                        cont
                );
            }
        }
    }

    public static Unit freeDelete(long rustFuture) {
        return deleteFree(rustFuture);
    }

    /**
     * delete resolves to no value, so its poll, complete and free helpers use the void native
     * functions.
     */
    private static final Unit deletePoll(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_void(future, continuation, data);
        return Unit.INSTANCE;
    }

    private static final Unit deleteComplete(long future, UniffiRustCallStatus status) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_void(future, status);
        return Unit.INSTANCE;
    }

    private static final Unit deleteFree(long future) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_void(future);
        return Unit.INSTANCE;
    }

    /**
     * Ignores its argument; the void completion leaves nothing to decode, so Unit stands as the
     * result.
     */
    private static final Unit deleteDiscard(Unit value) {
        return Unit.INSTANCE;
    }

    /**
     * Same counter protocol as the other methods; differs only in turning a finished result into
     * Unit.
     */
    public static Object delete$suspendImpl(CustomNostrDatabaseImpl impl, Filter filter, Continuation cont) {
        while(true) {
            long c = impl.callCounter.get();
            if(c == 0L) {
                throw new IllegalStateException(impl.getClass().getSimpleName() + " object has already been destroyed");
            }

            if(c == Long.MAX_VALUE) {
                Logger.error(impl.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(impl.callCounter.compareAndSet(c, c + 1L)) {
                long rustFuture;
                try {
                    Pointer pointer = impl.uniffiClonePointer();
                    rustFuture = UniffiLib.Companion
                            .getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_delete(
                                    pointer, FfiConverterTypeFilter.INSTANCE.lower(filter));
                } finally {
                    long n = impl.callCounter.decrementAndGet();
                    if(n == 0L) {
                        impl.cleanable.clean();
                    }
                }

                // Pairs the void poll, complete and free functions with a lift that discards the
                // value.
                Object result = Nostr_sdkKt.uniffiRustCallAsync(
                        rustFuture,
                        CustomNostrDatabaseImpl::pollDelete,
                        CustomNostrDatabaseImpl::completeVoid,
                        CustomNostrDatabaseImpl::freeDelete,
                        CustomNostrDatabaseImpl::discardDeleteResult,
                        NostrSdkException.ErrorHandler,
                        cont
                );

                // The suspension marker must be passed up unchanged so the coroutine machinery
                // resumes the caller later; any other result means the delete already finished.
                if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }

                return Unit.INSTANCE;
            }
        }
    }

    public static Unit pollSaveEvent(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        return saveEventPoll(future, continuation, data);
    }

    private static final Unit eventByIdPoll(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, continuation, data);
        return Unit.INSTANCE;
    }

    private static final RustBuffer.ByValue eventByIdComplete(long future, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status);
    }

    private static final Unit eventByIdFree(long future) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future);
        return Unit.INSTANCE;
    }

    private static final Event eventByIdLift(RustBuffer.ByValue value) {
        return (Event)((FfiConverterRustBuffer)FfiConverterOptionalTypeEvent.INSTANCE).lift(value);
    }

    /**
     * Resumes with an Event, or null when nothing matches, through the optional lift; the
     * full-counter case also returns null, so null alone does not tell these apart, while a
     * destroyed object throws IllegalStateException.
     */
    public static Object eventById$suspendImpl(CustomNostrDatabaseImpl impl, EventId eventId, Continuation cont) {
        while(true) {
            long c = impl.callCounter.get();
            if(c == 0L) {
                throw new IllegalStateException(impl.getClass().getSimpleName() + " object has already been destroyed");
            }

            if(c == Long.MAX_VALUE) {
                Logger.error(impl.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(impl.callCounter.compareAndSet(c, c + 1L)) {
                long rustFuture;
                try {
                    Pointer pointer = impl.uniffiClonePointer();
                    rustFuture = UniffiLib.Companion
                            .getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_event_by_id(
                                    pointer, FfiConverterTypeEventId.INSTANCE.lower(eventId));
                } finally {
                    long n = impl.callCounter.decrementAndGet();
                    if(n == 0L) {
                        impl.cleanable.clean();
                    }
                }

                return Nostr_sdkKt.uniffiRustCallAsync(
                        rustFuture,
                        CustomNostrDatabaseImpl::pollEventById,
                        CustomNostrDatabaseImpl::completeEventById,
                        CustomNostrDatabaseImpl::freeEventById,
                        CustomNostrDatabaseImpl::liftOptionalEvent,
                        NostrSdkException.ErrorHandler,
                        cont
                );
            }
        }
    }

    public static Unit freeEventById(long rustFuture) {
        return eventByIdFree(rustFuture);
    }

    public static Unit pollCheckId(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        return checkIdPoll(future, continuation, data);
    }

    public static long completeCount(long future, UniffiRustCallStatus status) {
        return countComplete(future, status);
    }

    public static Unit freeWipe(long rustFuture) {
        return wipeFree(rustFuture);
    }

    public static RustBuffer.ByValue completeCheckId(long future, UniffiRustCallStatus status) {
        return checkIdComplete(future, status);
    }

    public static Unit discardDeleteResult(Unit value) {
        return deleteDiscard(value);
    }

    public static ULong liftCount(long value) {
        return countLift(value);
    }

    public static SaveEventStatus liftSaveEventStatus(RustBuffer.ByValue rbuf) {
        return saveEventLift(rbuf);
    }

    public static DatabaseEventStatus liftDatabaseEventStatus(RustBuffer.ByValue rbuf) {
        return checkIdLift(rbuf);
    }

    public static Unit freeQuery(long rustFuture) {
        return queryFree(rustFuture);
    }

    public static RustBuffer.ByValue completeSaveEvent(long future, UniffiRustCallStatus status) {
        return saveEventComplete(future, status);
    }

    public static RustBuffer.ByValue completeQuery(long future, UniffiRustCallStatus status) {
        return queryComplete(future, status);
    }

    private static final Unit queryPoll(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, continuation, data);
        return Unit.INSTANCE;
    }

    private static final RustBuffer.ByValue queryComplete(long future, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status);
    }

    private static final Unit queryFree(long future) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future);
        return Unit.INSTANCE;
    }

    /**
     * Decodes the completed buffer as a sequence of Event values.
     */
    private static final List queryLift(RustBuffer.ByValue value) {
        return (List)((FfiConverterRustBuffer)FfiConverterSequenceTypeEvent.INSTANCE).lift(value);
    }

    /**
     * Returns a List of Event or the suspension marker; the Filter is lowered before the native
     * call and the list is decoded by liftEventList only when the future completes.
     */
    public static Object query$suspendImpl(CustomNostrDatabaseImpl impl, Filter filter, Continuation cont) {
        while(true) {
            long c = impl.callCounter.get();
            if(c == 0L) {
                throw new IllegalStateException(impl.getClass().getSimpleName() + " object has already been destroyed");
            }

            if(c == Long.MAX_VALUE) {
                Logger.error(impl.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(impl.callCounter.compareAndSet(c, c + 1L)) {
                long rustFuture;
                try {
                    Pointer pointer = impl.uniffiClonePointer();
                    rustFuture = UniffiLib.Companion
                            .getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_query(
                                    pointer, FfiConverterTypeFilter.INSTANCE.lower(filter));
                } finally {
                    long n = impl.callCounter.decrementAndGet();
                    if(n == 0L) {
                        impl.cleanable.clean();
                    }
                }

                return Nostr_sdkKt.uniffiRustCallAsync(
                        rustFuture,
                        CustomNostrDatabaseImpl::pollQuery,
                        CustomNostrDatabaseImpl::completeQuery,
                        CustomNostrDatabaseImpl::freeQuery,
                        CustomNostrDatabaseImpl::liftEventList,
                        NostrSdkException.ErrorHandler,
                        cont
                );
            }
        }
    }

    public static Unit pollQuery(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        return queryPoll(future, continuation, data);
    }

    private static final Unit saveEventPoll(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, continuation, data);
        return Unit.INSTANCE;
    }

    private static final RustBuffer.ByValue saveEventComplete(long future, UniffiRustCallStatus status) {
        return UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status);
    }

    private static final Unit saveEventFree(long future) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_rust_buffer(future);
        return Unit.INSTANCE;
    }

    /**
     * Uses the optional converter, so a save that yields no status decodes to null.
     */
    private static final SaveEventStatus saveEventLift(RustBuffer.ByValue value) {
        return (SaveEventStatus)((FfiConverterRustBuffer)FfiConverterOptionalTypeSaveEventStatus.INSTANCE).lift(value);
    }

    /**
     * Lowers the Event and returns a SaveEventStatus, which may be null through the optional lift,
     * or the suspension marker.
     */
    public static Object saveEvent$suspendImpl(CustomNostrDatabaseImpl impl, Event event, Continuation cont) {
        while(true) {
            long c = impl.callCounter.get();
            if(c == 0L) {
                throw new IllegalStateException(impl.getClass().getSimpleName() + " object has already been destroyed");
            }

            if(c == Long.MAX_VALUE) {
                Logger.error(impl.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(impl.callCounter.compareAndSet(c, c + 1L)) {
                long rustFuture;
                try {
                    Pointer pointer = impl.uniffiClonePointer();
                    rustFuture = UniffiLib.Companion
                            .getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_save_event(
                                    pointer, FfiConverterTypeEvent.INSTANCE.lower(event));
                } finally {
                    long n = impl.callCounter.decrementAndGet();
                    if(n == 0L) {
                        impl.cleanable.clean();
                    }
                }

                return Nostr_sdkKt.uniffiRustCallAsync(
                        rustFuture,
                        CustomNostrDatabaseImpl::pollSaveEvent,
                        CustomNostrDatabaseImpl::completeSaveEvent,
                        CustomNostrDatabaseImpl::freeSaveEvent,
                        CustomNostrDatabaseImpl::liftSaveEventStatus,
                        NostrSdkException.ErrorHandler,
                        cont
                );
            }
        }
    }

    public static Unit freeSaveEvent(long rustFuture) {
        return saveEventFree(rustFuture);
    }

    public static Unit pollDelete(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        return deletePoll(future, continuation, data);
    }

    /**
     * wipe has no result, so like delete it uses the void native future functions.
     */
    private static final Unit wipePoll(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_poll_void(future, continuation, data);
        return Unit.INSTANCE;
    }

    private static final Unit wipeComplete(long future, UniffiRustCallStatus status) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_complete_void(future, status);
        return Unit.INSTANCE;
    }

    private static final Unit wipeFree(long future) {
        UniffiLib.Companion.getINSTANCE$lib_release().ffi_nostr_sdk_ffi_rust_future_free_void(future);
        return Unit.INSTANCE;
    }

    private static final Unit wipeDiscard(Unit value) {
        return Unit.INSTANCE;
    }

    /**
     * Takes no argument besides the handle; otherwise the same counter protocol and Unit mapping
     * as delete.
     */
    public static Object wipe$suspendImpl(CustomNostrDatabaseImpl impl, Continuation cont) {
        while(true) {
            long c = impl.callCounter.get();
            if(c == 0L) {
                throw new IllegalStateException(impl.getClass().getSimpleName() + " object has already been destroyed");
            }

            if(c == Long.MAX_VALUE) {
                Logger.error(impl.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(impl.callCounter.compareAndSet(c, c + 1L)) {
                long rustFuture;
                try {
                    Pointer pointer = impl.uniffiClonePointer();
                    rustFuture = UniffiLib.Companion
                            .getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_wipe(pointer);
                } finally {
                    long n = impl.callCounter.decrementAndGet();
                    if(n == 0L) {
                        impl.cleanable.clean();
                    }
                }

                Object result = Nostr_sdkKt.uniffiRustCallAsync(
                        rustFuture,
                        CustomNostrDatabaseImpl::pollWipe,
                        CustomNostrDatabaseImpl::completeWipe,
                        CustomNostrDatabaseImpl::freeWipe,
                        CustomNostrDatabaseImpl::discardWipeResult,
                        NostrSdkException.ErrorHandler,
                        cont
                );

                // As in delete, the marker is returned as is and a finished wipe becomes Unit.
                if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }

                return Unit.INSTANCE;
            }
        }
    }

    public static RustBuffer.ByValue completeEventById(long future, UniffiRustCallStatus status) {
        return eventByIdComplete(future, status);
    }

    public static Unit discardWipeResult(Unit value) {
        return wipeDiscard(value);
    }

    /**
     * Synchronous call returning a String lifted from the native buffer; like the suspending
     * methods it throws IllegalStateException when the object is destroyed and returns null with
     * a logged error when the counter is full.
     */
    @Override
    public String backend() {
        FfiConverterString converter = FfiConverterString.INSTANCE;

        while(true) {
            long c = this.callCounter.get();
            if(c == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }

            if(c == Long.MAX_VALUE) {
                Logger.error(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(this.callCounter.compareAndSet(c, c + 1L)) {
                RustBuffer.ByValue value;
                try {
                    Pointer pointer = this.uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    // A fresh status struct per call collects the native error state, which
                    // uniffiCheckCallStatus inspects right after the call.
                    UniffiRustCallStatus _status = new UniffiRustCallStatus();
                    value = UniffiLib.Companion
                            .getINSTANCE$lib_release()
                            .uniffi_nostr_sdk_ffi_fn_method_customnostrdatabase_backend(pointer, _status);
                    // Checked inside the try, so a reported error still releases the counter slot
                    // in finally.
                    Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
                } finally {
                    long n = this.callCounter.decrementAndGet();
                    if(n == 0L) {
                        this.cleanable.clean();
                    }
                }

                // Lifting happens after the slot is released; it only reads the returned buffer
                // and no longer needs the native object.
                return converter.lift(value);
            }
        }
    }

    // Keeps the native object alive while the block works with a cloned pointer.
    public final <R> R callWithPointer$lib_release(Function1 block) {
        // Same acquire loop as the call methods; a destroyed object throws and a full counter
        // makes this return null, both without invoking block.
        while(true) {
            long c = this.callCounter.get();
            if(c == 0L) {
                throw new IllegalStateException(this.getClass().getSimpleName() + " object has already been destroyed");
            }

            if(c == Long.MAX_VALUE) {
                Logger.error(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }

            if(this.callCounter.compareAndSet(c, c + 1L)) {
                try {
                    Pointer pointer = this.uniffiClonePointer();
                    // The slot is released as soon as block returns, before its result reaches the
                    // caller.
                    return (R)block.invoke(pointer);
                } finally {
                    long n = this.callCounter.decrementAndGet();
                    if(n == 0L) {
                        this.cleanable.clean();
                    }
                }
            }
        }
    }

    @Override
    public Object checkId(EventId eventId, Continuation $completion) {
        return checkId$suspendImpl(this, eventId, $completion);
    }

    @Override
    public synchronized void close() {
        this.destroy();
    }

    @Override
    public Object count_ZIaKswc(Filter filter, Continuation $completion) {
        return count_ZIaKswc$suspendImpl(this, filter, $completion);
    }

    @Override
    public Object delete(Filter filter, Continuation $completion) {
        return delete$suspendImpl(this, filter, $completion);
    }

    @Override
    public void destroy() {
        // Short-circuit order matters: only the first destroy gets past compareAndSet and removes
        // the initial reference; if calls are still running the counter stays above zero and the
        // last of them cleans instead.
        if(this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            this.cleanable.clean();
        }
    }

    @Override
    public Object eventById(EventId eventId, Continuation $completion) {
        return eventById$suspendImpl(this, eventId, $completion);
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final Pointer getPointer() {
        return this.pointer;
    }

    @Override
    public Object query(Filter filter, Continuation $completion) {
        return query$suspendImpl(this, filter, $completion);
    }

    @Override
    public Object saveEvent(Event event, Continuation $completion) {
        return saveEvent$suspendImpl(this, event, $completion);
    }

    /**
     * Returns a new native handle for one call; a failure status is raised by
     * uniffiCheckCallStatus before the clone is returned.
     */
    public final Pointer uniffiClonePointer() {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        UniffiLib lib = UniffiLib.Companion.getINSTANCE$lib_release();
        // Throws NullPointerException for an instance built with NoPointer, so such instances
        // cannot make native calls.
        Pointer source = Objects.requireNonNull(this.pointer);
        Pointer clone = lib.uniffi_nostr_sdk_ffi_fn_clone_customnostrdatabase(source, status);
        Nostr_sdkKt.uniffiCheckCallStatus(handler, status);

        return clone;
    }

    @Override
    public Object wipe(Continuation $completion) {
        return wipe$suspendImpl(this, $completion);
    }

    /**
     * From here the cleanable frees pointer, either when the counter reaches zero or when the
     * cleaner runs the action.
     */
    public CustomNostrDatabaseImpl(Pointer pointer) {
        this.wasDestroyed = new AtomicBoolean(false);
        // Starts at 1, the wrapper's own reference, which destroy releases.
        this.callCounter = new AtomicLong(1L);
        this.pointer = pointer;
        // Registers this wrapper with a clean action holding only the pointer; explicit cleaning
        // happens in destroy or when the last running call finishes.
        this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new CustomNostrDatabaseImpl.UniffiCleanAction(pointer));
    }

    /**
     * Builds a wrapper with no native object; its clean action does nothing and every call fails
     * in uniffiClonePointer after taking its counter slot, which finally still releases.
     */
    public CustomNostrDatabaseImpl(NoPointer noPointer) {
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.pointer = null;
        this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new CustomNostrDatabaseImpl.UniffiCleanAction(null));
    }

    /**
     * Static nested class holding only the pointer, so the action keeps no reference to the
     * wrapper it is registered for.
     */
    public static final class UniffiCleanAction implements Runnable {

        public UniffiCleanAction(Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            Pointer target = this.pointer;
            // Null for NoPointer instances, which have nothing to free.
            if(target != null) {
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                // Releases the native object; its status is checked like any other call.
                UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_customnostrdatabase(target, status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, status);
            }
        }

        private final Pointer pointer;
    }

    /**
     * Empty holder used only for the static Companion field.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Marker-taking constructor that just delegates to the private one.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
