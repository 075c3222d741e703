/*
 * Wraps a native tag collection held behind a JNA Pointer and answers queries on it, from
 * filtering, finding and indexing tags to extracting ids, keys and hashtags. Each query raises
 * callCounter with a compare-and-set loop, clones the handle, calls the matching UniffiLib
 * function, checks the call status, drops its reference in a finally block, then decodes the
 * result with an FfiConverter. callCounter starts at 1 for the owner. destroy drops that reference
 * once, and whichever decrement reaches zero runs cleanable.clean, which triggers
 * UniffiCleanAction to free the handle.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ConstructorMarker;
import unnamed.CoroutineErrors;
import unnamed.PointerBlock;
import unnamed.HashUtil;

/**
 * Implementing AutoCloseable lets an instance sit in a try-with-resources block. close and destroy
 * both end the owner's reference, and the native handle is freed only once no query is still
 * running on it.
 */
public class Tags implements Disposable, AutoCloseable, TagsInterface
{
    /**
     * Static factories live on this single Companion instance. The null ConstructorMarker passed
     * here is ignored, because that constructor only delegates to the private no-argument one.
     */
    public static final Tags.Companion Companion = new Tags.Companion(null);

    @Override
    public void close() {
        // Locking on the instance serialises concurrent close calls. destroy is already guarded by
        // wasDestroyed, so a second close, or a close after destroy, drops the owner reference
        // only once.
        synchronized(this) {
            this.destroy();
        }
    }

    /**
     * Flips to true on the first destroy. Because destroy checks it, the owner's initial count of
     * 1 is subtracted at most once, and repeated destroy calls cannot eat into references held by
     * queries that are still running.
     */
    private final AtomicBoolean wasDestroyed;
    /**
     * Number of live references to the handle: 1 for the owner until destroy, plus one for each
     * query in progress. Zero means the handle has been passed to the cleaner, and every later
     * query fails before touching native code.
     */
    private final AtomicLong callCounter;
    /**
     * Registration with the library cleaner. This class calls clean explicitly at the moment the
     * counter reaches zero, rather than waiting for the instance to become unreachable.
     */
    private final UniffiCleaner.Cleanable cleanable;

    @Override
    public void destroy() {
        // getAndSet returns the previous value. The first caller sees false and goes on to release
        // the owner reference, while every later caller sees true and does nothing.
        Boolean wasAlreadyDestroyed = this.wasDestroyed.getAndSet(true);
        if (!wasAlreadyDestroyed) {
            // Example: on an idle object the counter is 1, so destroy takes it to 0 and frees the
            // handle at once. If one query is in progress the counter is 2, destroy takes it to 1
            // and nothing is freed yet; that query's finally block later takes it to 0 and runs
            // clean.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.cleanable.clean();
            }
        }
    }

    /**
     * Builds an instance with no native handle. The clean action gets a null pointer, so its run
     * returns without freeing anything. Any query on such an instance reaches
     * Objects.requireNonNull in uniffiClonePointer and throws NullPointerException, and the
     * finally block still gives back the reference it took.
     */
    public Tags(NoPointer noPointer) {
        this.wasDestroyed = new AtomicBoolean(false);
        // The starting value of 1 is the owner's reference, which only destroy removes.
        this.callCounter = new AtomicLong(1L);
        this.pointer = null;
        this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new UniffiCleanAction(null));
    }

    /**
     * The handle owned by this instance. Query functions never receive it directly, only the
     * clones made by uniffiClonePointer, and only UniffiCleanAction passes it to the native free
     * function.
     */
    private final Pointer pointer;

    /**
     * Takes ownership of a native handle. From this point the handle is released through the
     * cleaner registration made below, not by the caller.
     */
    public Tags(Pointer pointer) {
        this.wasDestroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.pointer = pointer;
        // The action is given the pointer itself rather than this instance, so running it later
        // needs nothing from the Tags object.
        this.cleanable = UniffiLib.Companion.getCLEANER$lib_release().register(this, new UniffiCleanAction(pointer));
    }

    // Runs the block on a cloned pointer while holding a reference, so the object cannot be freed meanwhile.
    @SuppressWarnings("unchecked")
    public final <R> R callWithPointer$lib_release(PointerBlock block) {
        // The loop repeats only when compareAndSet loses a race with another thread that changed
        // the counter between the read and the update.
        while (true) {
            long initial = callCounter.get();
            // A count of zero means the handle has already been released. The loop breaks out to
            // the destroyed failure at the end of the method.
            if (initial == 0L) {
                break;
            }
            // Adding one to Long.MAX_VALUE would wrap to a negative count, so the increment is
            // refused here instead.
            if (initial == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            // Once the swap succeeds this call holds its own reference, and the block runs on a
            // fresh clone rather than on this.pointer.
            if (this.callCounter.compareAndSet(initial, initial + 1L)) {
                try {
                    return (R) block.invoke(this.uniffiClonePointer());
                } finally {
                    // If destroy ran while the block was executing, this decrement is the last
                    // one, and the handle is freed here instead of in destroy.
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean();
                    }
                }
            }
        }
        // This is reached only after the counter was read as zero.
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public List<Coordinate> coordinates() {
        while (true) {
            // The counter is read once here, and each check below works on that snapshot. Only the
            // compareAndSet further down proves it is still current.
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            // A failed swap means another query or a destroy changed the count after the read, so
            // the loop reads it again. No reference is held at this point.
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                // The clone is taken inside try, so that if cloning fails, for example on a null
                // pointer, the finally block still returns the reference taken above.
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // The native function writes its outcome into _status instead of throwing. With
                // UniffiNullRustCallStatusErrorHandler there is no error type specific to this
                // query.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_coordinates(it, _status);
                // The status is checked while the reference is still held. If the check raises,
                // the finally block still runs and _retval is never decoded.
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            // Decoding happens after the reference is released because it reads only the returned
            // buffer, never this object's pointer.
            return FfiConverterSequenceTypeCoordinate.INSTANCE.lift(_retval);
        }
        // This is reached only after the counter was read as zero, meaning the object was
        // destroyed and its handle released.
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public List<Tag> toVec() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Same reference pattern as coordinates, but this call returns every tag of the
                // collection in one buffer.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_to_vec(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            // The sequence converter turns that buffer into a Java list of Tag objects.
            return FfiConverterSequenceTypeTag.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // An identical reference returns true at once, without raising the counter or calling
        // native code.
        if (this == other) return true;
        // A non-Tags argument, null included, returns false before any reference is taken.
        if (!(other instanceof Tags)) return false;
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return false;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            boolean _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                // Only this object's counter is raised. The other object's handle is obtained
                // through FfiConverterTypeTags.lower, so comparing against a destroyed Tags
                // depends on how lower handles it.
                Pointer other2 = FfiConverterTypeTags.INSTANCE.lower((Tags) other);
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Native equality answers with a single byte, which FfiConverterBoolean lifts to a
                // boolean below.
                byte _result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_uniffi_trait_eq_eq(it, other2, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
                _retval = FfiConverterBoolean.INSTANCE.lift(_result);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return _retval;
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return false;
    }

    @Override
    public List<EventId> eventIds() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Returns a buffer that is decoded into a list of EventId after the reference is
                // released.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_event_ids(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterSequenceTypeEventId.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public Timestamp expiration() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_expiration(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            // The result goes through the optional Timestamp converter, so a collection without an
            // expiration is decoded by that converter rather than failing here.
            return FfiConverterOptionalTypeTimestamp.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public List<Tag> filter(TagKind kind) {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                // The TagKind argument is lowered into a RustBuffer inside try. If lowering fails,
                // the reference is still returned by the finally block.
                RustBuffer.ByValue other = FfiConverterTypeTagKind.INSTANCE.lower(kind);
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_filter(it, other, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterSequenceTypeTag.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public List<TagStandard> filterStandardized(TagKind kind) {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                RustBuffer.ByValue other = FfiConverterTypeTagKind.INSTANCE.lower(kind);
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Same inputs as filter, but the native function returns standardized tags, which
                // are decoded with the TagStandard sequence converter.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_filter_standardized(it, other, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterSequenceTypeTagStandard.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public Tag find(TagKind kind) {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                RustBuffer.ByValue other = FfiConverterTypeTagKind.INSTANCE.lower(kind);
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Looks up a tag by kind. The answer comes back in a buffer for the optional Tag
                // converter rather than as a list.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_find(it, other, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            // This decoding is shared with first, last and the index lookup, which all return a
            // single optional Tag.
            return FfiConverterOptionalTypeTag.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public TagStandard findStandardized(TagKind kind) {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                RustBuffer.ByValue other = FfiConverterTypeTagKind.INSTANCE.lower(kind);
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // The standardized counterpart of find, decoded with the optional TagStandard
                // converter.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_find_standardized(it, other, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterOptionalTypeTagStandard.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public boolean isEmpty() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return false;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            byte _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // The native result is a byte and is lifted to a boolean only after the reference
                // has been released.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_is_empty(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterBoolean.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return false;
    }

    @Override
    public long len_s_VKNKU() {
        while (true) {
            long counter = this.callCounter.get();
            // This method tests the two cases in the opposite order to the others: zero fails
            // right here, and Long.MAX_VALUE breaks out of the loop to the overflow failure at the
            // end. The outcome for each counter value is the same.
            if (counter == 0L) {
                CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
                return 0L;
            }
            if (counter == Long.MAX_VALUE) {
                break;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            long _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // The count arrives as a raw long and is passed through FfiConverterULong before
                // being returned.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_len(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterULong.INSTANCE.lift_I7RO_PI(_retval);
        }
        // This is reached only through the Long.MAX_VALUE branch, since a zero count already
        // failed inside the loop.
        CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
        return 0L;
    }

    @Override
    public Tag first() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Fetches the first tag of the collection, decoded through the optional Tag
                // converter.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_first(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterOptionalTypeTag.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public Tag last() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Mirrors first, but calls the native function for the last tag.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_last(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterOptionalTypeTag.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public List<PublicKey> publicKeys() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Collects public keys from the tags into a buffer that is decoded as a list of
                // PublicKey.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_public_keys(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterSequenceTypePublicKey.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public List<String> hashtags() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // Collects hashtags from the tags, decoded as a plain list of String.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_hashtags(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterSequenceString.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public String identifier() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_identifier(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            // Decoded with the optional String converter, so a collection without an identifier is
            // handled by that converter.
            return FfiConverterOptionalString.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    @Override
    public Tag get_VKZWuLQ(long index) {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return null;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            RustBuffer.ByValue _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                // The index is converted with FfiConverterULong before the call. Whether an
                // out-of-range index is reported is decided on the native side and by the optional
                // converter used below.
                long other = FfiConverterULong.INSTANCE.lower_VKZWuLQ(index);
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_get(it, other, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            return FfiConverterOptionalTypeTag.INSTANCE.lift(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return null;
    }

    /**
     * Gives access to the cleaner registration, for code outside this class that needs it.
     */
    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    /**
     * Returns the raw owned handle, which is null for instances built with NoPointer. It is not
     * reference-counted, so a caller using it must not outlast destroy.
     */
    public final Pointer getPointer() {
        return this.pointer;
    }

    @Override
    public int hashCode() {
        while (true) {
            long counter = this.callCounter.get();
            if (counter == 0L) {
                break;
            }
            if (counter == Long.MAX_VALUE) {
                CoroutineErrors.fail(HashUtil.concat(this, " call counter would overflow"));
                return 0;
            }
            if (!this.callCounter.compareAndSet(counter, counter + 1L)) {
                continue;
            }
            long _retval;
            try {
                Pointer it = this.uniffiClonePointer();
                UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
                UniffiRustCallStatus _status = new UniffiRustCallStatus();
                // The native hash comes back as a long and is lifted through FfiConverterULong.
                _retval = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_method_tags_uniffi_trait_hash(it, _status);
                Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
            } finally {
                if (this.callCounter.decrementAndGet() == 0L) {
                    this.cleanable.clean();
                }
            }
            // The (int) cast keeps only the low 32 bits. For example, 0x1_0000_0005 becomes 5, so
            // equal collections still hash equally as long as the native hash is stable.
            return (int) FfiConverterULong.INSTANCE.lift_I7RO_PI(_retval);
        }
        CoroutineErrors.fail(HashUtil.concat(this, " object has already been destroyed"));
        return 0;
    }

    public final Pointer uniffiClonePointer() {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus _uniffi_status = new UniffiRustCallStatus();

        // Each query works on its own clone from the native clone function. requireNonNull makes a
        // NoPointer instance throw NullPointerException here, before any native call.
        Pointer _retval = UniffiLib.Companion.getINSTANCE$lib_release()
            .uniffi_nostr_sdk_ffi_fn_clone_tags(Objects.requireNonNull(this.pointer), _uniffi_status);
        // The status is checked before the clone is returned, so a failed clone is never handed to
        // a query function.
        Nostr_sdkKt.uniffiCheckCallStatus(handler, _uniffi_status);

        return _retval;
    }

    /**
     * This class is static and stores its own copy of the pointer, so the action holds no
     * reference to the Tags instance it cleans up for.
     */
    public static final class UniffiCleanAction implements  Runnable {
        private final Pointer pointer;

        public UniffiCleanAction(Pointer pointer) {
            this. pointer = pointer;
        }

        @Override
        public void run() {
            // Instances created with NoPointer register a null pointer. For them there is nothing
            // to free, and no native call is made.
            if (this.pointer == null) {
                return;
            }
            Pointer ptr = this.pointer;
            UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
            UniffiRustCallStatus _uniffi_status = new UniffiRustCallStatus();

            // Frees the owned handle through the native free function. This is reached from
            // cleanable.clean once the counter drops to zero.
            UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_free_tags(ptr, _uniffi_status);
            Nostr_sdkKt.uniffiCheckCallStatus(handler, _uniffi_status);
        }
    }


    public static final class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * Builds a collection from existing Tag objects and hands the new handle to a fresh Tags
         * instance.
         */
        public final Tags fromList(List<? extends Tag> tags) {
        UniffiNullRustCallStatusErrorHandler handler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
        UniffiRustCallStatus _status = new UniffiRustCallStatus();
        // The list is lowered into a RustBuffer through the Tag sequence converter, cast to
        // FfiConverterRustBuffer to reach its lower method. That buffer is passed straight into
        // the constructor call.
        Pointer _result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_tags_from_list(
        ((FfiConverterRustBuffer) FfiConverterSequenceTypeTag.INSTANCE).lower(tags), _status);
        Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
        // The returned pointer is lifted into a new Tags instance, which starts with a counter of
        // 1 and owns the handle.
        return FfiConverterTypeTags.INSTANCE.lift(_result);
        }

        public final Tags parse(List<? extends List<String>> tags) {
        // Unlike fromList, parse uses NostrSdkException.ErrorHandler, so a malformed tag list is
        // reported as a NostrSdkException through the status check below.
        NostrSdkException.ErrorHandler handler = NostrSdkException.ErrorHandler;
        UniffiRustCallStatus _status = new UniffiRustCallStatus();
        Pointer _result = UniffiLib.Companion.getINSTANCE$lib_release().uniffi_nostr_sdk_ffi_fn_constructor_tags_parse(
        ((FfiConverterRustBuffer) FfiConverterSequenceSequenceString.INSTANCE).lower(tags), _status);
        Nostr_sdkKt.uniffiCheckCallStatus(handler, _status);
        // A Tags instance is built only when the status check passes.
        return FfiConverterTypeTags.INSTANCE.lift(_result);
    }

        /**
         * The Companion is built only through this private constructor, reached via the marker
         * constructor that the static field uses.
         */
        private Companion() {
        }

    }
}
