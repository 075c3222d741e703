/*
 * Wraps a native nostr-sdk coordinate handle reached through UniffiLib, exposing its coordinate,
 * relay list, bech32 and nostr URI encodings, equality and hashing. Each instance owns one native
 * pointer, either built by the native constructor or passed in, and registers a UniffiCleanAction
 * with the shared cleaner to free it. Every method takes a call slot by bumping callCounter, works
 * on a fresh clone of the pointer, converts the result with an FfiConverter and then gives the
 * slot back. destroy or close removes the initial count, and whichever decrement reaches zero runs
 * the cleanup. The Companion builds instances from bech32 text or nostr URIs.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DefaultConstructorMarker;
import unnamed.CoroutineErrors;
import unnamed.EmptyLists;
import unnamed.PointerFunction;

public class Nip19Coordinate implements Disposable, AutoCloseable, Nip19CoordinateInterface {
    /**
     * Single shared instance through which fromBech32 and fromNostrUri are called.
     */
    public static final Nip19Coordinate.Companion Companion = new Nip19Coordinate.Companion(null);

    /**
     * Lets destroy remove the creation count only once, however many times destroy or close is
     * called.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    /**
     * Starts at 1 for the owner's reference, and each call in progress adds one. At 0 the native
     * handle has been released, so new calls refuse to start.
     */
    private final AtomicLong callCounter = new AtomicLong(1);
    private final Pointer pointer;

    /**
     * Registered at construction with the shared cleaner; clean is called by whichever decrement
     * brings callCounter to zero.
     */
    private final UniffiCleaner.Cleanable cleanable;

    /**
     * Creates an instance holding no native pointer. Its clean action has nothing to free, and any
     * method that needs the pointer fails in uniffiClonePointer.
     */
    public Nip19Coordinate(NoPointer noPointer) {
        this.pointer = null;
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    public final Pointer getPointer() {
        return pointer;
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    /**
     * Runs block with a cloned pointer while holding a call slot. The compareAndSet loop retries
     * when another thread changed the counter between get and compareAndSet, so no increment is
     * lost. It refuses at 0, meaning destroyed, and at Long.MAX_VALUE, where adding one would
     * overflow.
     */
    public final <R> R callWithPointer$lib_release(PointerFunction block) {
        long currentVal;
        long newVal;
        do {
            currentVal = callCounter.get();
            if (currentVal == 0L) {
                CoroutineErrors.error(getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (currentVal == Long.MAX_VALUE) {
                CoroutineErrors.error(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            newVal = currentVal + 1;
        } while (!callCounter.compareAndSet(currentVal, newVal));

        try {
            return (R) block.invoke(uniffiClonePointer());
        } finally {
            // This decrement always matches the increment we performed above.
            if (callCounter.decrementAndGet() == 0L) {
                // Reaching zero here means destroy ran while this call was active, so this call
                // does the cleanup. Example: the count is 2 during the call, destroy drops it to
                // 1, and this decrement brings it to 0.
                this.cleanable.clean();
            }
        }
    }

    @Override
    public synchronized void close() {
        this.destroy();
    }

    public Nip19Coordinate(Pointer pointer) {
        // Adopts an existing native pointer, which the clean action frees once the count reaches
        // zero.
        this.pointer = pointer;
        this.cleanable = UniffiLib.Companion_2.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    // Falls back to an empty relay list when bit 2 of the mask is set.
    public Nip19Coordinate(Coordinate coordinate, List list, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 gives 2 & 2 = 2, so the passed list is replaced by EmptyLists.EMPTY.
        // Mask 1 gives 1 & 2 = 0, so the list is kept.
        this(coordinate, (mask & 2) != 0 ? EmptyLists.EMPTY : list);
    }

    public Nip19Coordinate(Coordinate coordinate, List<? extends RelayUrl> relays) {
        // Builds the native object first, then adopts its pointer through the pointer constructor.
        this(createPointer(coordinate, relays));
    }

    private static Pointer createPointer(Coordinate coordinate, List<? extends RelayUrl> relays) {
        UniffiNullRustCallStatusErrorHandler uniffiErrorHandler =
                UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
        // The coordinate and the relay list are lowered to their FFI forms, and the native
        // constructor records any failure in uniffiStatus.
        Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_nip19coordinate_new(
                FfiConverterTypeCoordinate.INSTANCE.lower(coordinate),
                ((FfiConverterRustBuffer) FfiConverterSequenceTypeRelayUrl.INSTANCE).lower((Object) relays),
                uniffiStatus
        );
        // The status is checked before the pointer is handed to the adopting constructor.
        Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
        return pointer;
    }

    @Override
    public void destroy() {
        // Only the first caller sees false and swaps it to true; later or concurrent calls do
        // nothing.
        if (wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (callCounter.decrementAndGet() == 0L) {
                // Cleans only if no call is in progress; otherwise the last call to finish does it
                // in its finally block.
                cleanable.clean();
            }
        }
    }

    /**
     * Returns a new native handle cloned from the stored pointer, so each native method gets its
     * own handle rather than the stored one. Objects.requireNonNull throws NullPointerException
     * when the instance was built with NoPointer.
     */
    public final Pointer uniffiClonePointer() {
        UniffiNullRustCallStatusErrorHandler uniffiErrorHandler =
                UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
        UniffiLib lib = UniffiLib.Companion_2.getINSTANCE$lib_release();
        Pointer pointer = Objects.requireNonNull(this.pointer);
        Pointer clone = lib.uniffi_nostr_sdk_ffi_fn_clone_nip19coordinate(pointer, uniffiStatus);
        Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
        return clone;
    }

    @Override
    public Coordinate coordinate() {
        FfiConverterTypeCoordinate converter = FfiConverterTypeCoordinate.INSTANCE;
        while (true) {
            long currentVal = callCounter.get();
            if (currentVal == 0L) {
                break;
            }
            if (currentVal == Long.MAX_VALUE) {
                CoroutineErrors.error(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounter.compareAndSet(currentVal, currentVal + 1)) {
                Pointer result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler =
                            UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip19coordinate_coordinate(
                            pointer,
                            uniffiStatus
                    );
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    // Runs in finally so that a failed status check still gives the slot back and
                    // can trigger cleanup.
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                // Lifting happens after the slot is released; it works on the returned pointer,
                // not on this object's handle.
                return converter.lift(result);
            }
        }
        CoroutineErrors.error(getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public List<RelayUrl> relays() {
        FfiConverterSequenceTypeRelayUrl converter = FfiConverterSequenceTypeRelayUrl.INSTANCE;
        while (true) {
            long currentVal = callCounter.get();
            if (currentVal == 0L) {
                break;
            }
            if (currentVal == Long.MAX_VALUE) {
                CoroutineErrors.error(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounter.compareAndSet(currentVal, currentVal + 1)) {
                RustBuffer.ByValue result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler =
                            UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip19coordinate_relays(
                            pointer,
                            uniffiStatus
                    );
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return (List<RelayUrl>) ((FfiConverterRustBuffer) converter).lift(result);
            }
        }
        CoroutineErrors.error(getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public String toBech32() {
        FfiConverterString converter = FfiConverterString.INSTANCE;
        while (true) {
            long currentVal = callCounter.get();
            if (currentVal == 0L) {
                break;
            }
            if (currentVal == Long.MAX_VALUE) {
                CoroutineErrors.error(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounter.compareAndSet(currentVal, currentVal + 1)) {
                RustBuffer.ByValue result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    NostrSdkException.ErrorHandler uniffiErrorHandler = NostrSdkException.ErrorHandler;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip19coordinate_to_bech32(
                            pointer,
                            uniffiStatus
                    );
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return converter.lift(result);
            }
        }
        CoroutineErrors.error(getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public String toNostrUri() {
        FfiConverterString converter = FfiConverterString.INSTANCE;
        while (true) {
            long currentVal = callCounter.get();
            if (currentVal == 0L) {
                break;
            }
            if (currentVal == Long.MAX_VALUE) {
                CoroutineErrors.error(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (callCounter.compareAndSet(currentVal, currentVal + 1)) {
                RustBuffer.ByValue result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    NostrSdkException.ErrorHandler uniffiErrorHandler = NostrSdkException.ErrorHandler;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip19coordinate_to_nostr_uri(
                            pointer,
                            uniffiStatus
                    );
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return converter.lift(result);
            }
        }
        CoroutineErrors.error(getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Nip19Coordinate)) return false;

        FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
        while (true) {
            long currentVal = callCounter.get();
            if (currentVal == 0L) {
                break;
            }
            if (currentVal == Long.MAX_VALUE) {
                CoroutineErrors.error(getClass().getSimpleName() + " call counter would overflow");
                // Returns false instead of null because the return type is primitive; 0 plays the
                // same role in hashCode.
                return false;
            }
            if (callCounter.compareAndSet(currentVal, currentVal + 1)) {
                byte result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler =
                            UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip19coordinate_uniffi_trait_eq_eq(
                            pointer,
                            FfiConverterTypeNip19Coordinate.INSTANCE.lower((Nip19Coordinate) other),
                            uniffiStatus
                    );
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return converter.lift(result);
            }
        }
        CoroutineErrors.error(getClass().getSimpleName() + " object has already been destroyed");
        return false;
    }

    @Override
    public int hashCode() {
        FfiConverterULong converter = FfiConverterULong.INSTANCE;
        while (true) {
            long currentVal = callCounter.get();
            if (currentVal == 0L) {
                break;
            }
            if (currentVal == Long.MAX_VALUE) {
                CoroutineErrors.error(getClass().getSimpleName() + " call counter would overflow");
                return 0;
            }
            if (callCounter.compareAndSet(currentVal, currentVal + 1)) {
                long result;
                try {
                    Pointer pointer = uniffiClonePointer();
                    UniffiNullRustCallStatusErrorHandler uniffiErrorHandler =
                            UniffiNullRustCallStatusErrorHandler.INSTANCE;
                    UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
                    result = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_nip19coordinate_uniffi_trait_hash(
                            pointer,
                            uniffiStatus
                    );
                    Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable.clean();
                    }
                }
                return (int) converter.lift_I7RO_PI(result);
            }
        }
        CoroutineErrors.error(getClass().getSimpleName() + " object has already been destroyed");
        return 0;
    }


    /**
     * Holds only the pointer, so running it needs nothing from the wrapper. A null pointer, as
     * from the NoPointer constructor, makes it return without freeing anything.
     */
    public static final class UniffiCleanAction implements Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(Pointer pointer) {
            this.pointer = pointer;
        }

        @Override
        public void run() {
            if (pointer == null) return;

            UniffiNullRustCallStatusErrorHandler uniffiErrorHandler =
                    UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();

            UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_nip19coordinate(
                    pointer,
                    uniffiStatus
            );
            Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
        }
    }

    /**
     * The DefaultConstructorMarker constructor ignores its argument and delegates to the private
     * one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Parses bech32 text natively and checks the status with NostrSdkException.ErrorHandler.
         * Only then does FfiConverterTypeNip19Coordinate lift the returned pointer into a new
         * wrapper.
         */
        public final Nip19Coordinate fromBech32(String bech32) {
            FfiConverterTypeNip19Coordinate converter = FfiConverterTypeNip19Coordinate.INSTANCE;
            NostrSdkException.ErrorHandler uniffiErrorHandler = NostrSdkException.ErrorHandler;
            UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_nip19coordinate_from_bech32(
                    FfiConverterString.INSTANCE.lower(bech32),
                    uniffiStatus
            );
            Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
            return converter.lift(pointer);
        }

        /**
         * Same flow as fromBech32, applied to a nostr URI string.
         */
        public final Nip19Coordinate fromNostrUri(String uri) {
            FfiConverterTypeNip19Coordinate converter = FfiConverterTypeNip19Coordinate.INSTANCE;
            NostrSdkException.ErrorHandler uniffiErrorHandler = NostrSdkException.ErrorHandler;
            UniffiRustCallStatus uniffiStatus = new UniffiRustCallStatus();
            Pointer pointer = UniffiLib.Companion_2.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_nip19coordinate_from_nostr_uri(
                    FfiConverterString.INSTANCE.lower(uri),
                    uniffiStatus
            );
            Nostr_sdkKt.uniffiCheckCallStatus(uniffiErrorHandler, uniffiStatus);
            return converter.lift(pointer);
        }
    }
}
