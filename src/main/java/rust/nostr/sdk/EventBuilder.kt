/*
 * Wraps a native event builder held behind a JNA pointer and forwards each Kotlin method to a
 * native function on UniffiLib.INSTANCE. Arguments are converted with the matching FfiConverter
 * lower call, and results are converted back with lift. Builders come from the secondary
 * constructor, from the companion factories, or from instance methods that lift a returned pointer
 * into a new EventBuilder. Every instance method runs through callWithPointer, which raises an
 * atomic call counter so that destroy or close cannot free the native object while a call is using
 * it. Freeing happens through the UniffiCleanAction registered with UniffiLib.CLEANER, triggered
 * by cleanable.clean() once the counter falls to zero.
 */
package rust.nostr.sdk

import com.sun.jna.Pointer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Implements Disposable and AutoCloseable, so a builder can be released either by destroy or by
 * close, for example at the end of a Kotlin use block. EventBuilderInterface supplies the method
 * contract that the overrides below fulfil.
 */
public open class EventBuilder : Disposable, AutoCloseable, EventBuilderInterface
{
    // Takes ownership of an existing native handle. The pointer is stored first and a cleanup
    // action for that same pointer is registered at once, so every later path that frees the
    // object goes through cleanable.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The action captures only the pointer, not this wrapper, so the cleaner's reference does
        // not keep the wrapper itself reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // With no handle, pointer is null and the UniffiCleanAction registered on the next line
        // receives null, so its run does nothing. Any method that reaches uniffiClonePointer fails
        // at pointer!! with a NullPointerException.
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Calls the native constructor with the lowered kind and content before delegating. The
    // returned pointer is passed to the primary constructor, which stores it and registers its
    // cleanup.
    constructor(`kind`: Kind, `content`: kotlin.String) :
        this(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_new(
        FfiConverterTypeKind.lower(`kind`),
        FfiConverterString.lower(`content`),
        status)
})

    // Native handle owned by this wrapper; it is null only for the NoPointer placeholder. Instance
    // methods never give native functions this value directly: they pass a clone from
    // uniffiClonePointer.
    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    // Flips from false to true exactly once in destroy, so repeated destroy or close calls drop
    // the wrapper's own reference at most once.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Reference count: 1 for the wrapper itself plus 1 for each call currently inside
    // callWithPointer. Example: idle it is 1; with one call in flight it is 2; destroy during that
    // call leaves 1, and when the call finishes it drops to 0 and that call's finally block runs
    // the cleanup. At 0, callWithPointer refuses any further use.
    private val callCounter: AtomicLong = AtomicLong(1L)

    // Asks the native clone function for a new handle from the stored pointer. callWithPointer
    // calls this once per method call, after raising the counter, and hands the result to the
    // native method.
    public fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_clone_eventbuilder(pointer!!, status)
        }
    }

    // Releases the reference the wrapper holds since construction. If no call is in flight the
    // count goes from 1 to 0 and the native object is freed immediately. Otherwise the last
    // in-flight call frees it when it exits, and later calls to destroy do nothing.
    public override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when nothing else holds a counted reference; if a call is still
                // running, its own finally block performs this cleanup instead.
                cleanable.clean()
            }
        }
    }

    // close is synchronized on this instance, but it only delegates. The one-shot guard and the
    // counting in destroy rely on the atomics, so a direct destroy from another thread is covered
    // by compareAndSet all the same.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Runs block with a cloned pointer while holding a counted reference. The loop reads the
    // count, rejects a destroyed object or one at the overflow limit, and retries if another
    // thread changed the count between get and compareAndSet. It retries rather than letting two
    // increments collapse into one.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means destroy has already run and the native object has been, or is
            // being, freed, so starting a call would use a dead handle.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Long.MAX_VALUE plus 1 would wrap to Long.MIN_VALUE, which the zero check above could
            // never catch, so the increment is refused instead.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The clone is taken only after the count is raised, so the stored pointer cannot be
            // freed between the check and the clone. If uniffiClonePointer or block throws, the
            // finally block still undoes the increment.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Fires only when destroy ran while this call was in flight, which defers freeing
                // to the last user of the handle.
                cleanable.clean()
            }
        }
    }

    // Asynchronous signing. callWithPointer is evaluated eagerly as the first argument, so the
    // counted reference is held only while the native sign function hands back a future handle;
    // the count is already restored before any polling starts. The following lambdas poll,
    // complete and free that future, lift the result into an Event, and map failures through
    // NostrSdkException.ErrorHandler.
    public override suspend fun sign(`signer`: NostrSigner): Event {
    return uniffiRustCallAsync(
        callWithPointer {
            UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_sign(
                it,
                FfiConverterTypeNostrSigner.lower(`signer`),
            )
        },
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeEvent.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }

    // Chaining pattern shared by customCreatedAt, dedupTags, pow and tags: the native method gets
    // a cloned handle and returns a new pointer, which is lifted into a separate EventBuilder.
    // This wrapper's count returns to its previous value afterwards, so the original and the
    // returned builder are each released on their own.
    public override fun `allowSelfTagging`(): EventBuilder {
        return FfiConverterTypeEventBuilder.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_allow_self_tagging(
        it,
        status)
}
    })
    }
    
    // Produces an UnsignedEvent for the given public key without any signing step. Unlike
    // signWithKeys, this path uses uniffiRustCall without an error handler, so it declares no
    // NostrSdkException.
    public override fun `build`(`publicKey`: PublicKey): UnsignedEvent {
        return FfiConverterTypeUnsignedEvent.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_build(
        it,
        FfiConverterTypePublicKey.lower(`publicKey`),
        status)
}
    })
    }
    
    // The timestamp is lowered through FfiConverterTypeTimestamp, and the returned pointer becomes
    // a new EventBuilder, as with allowSelfTagging.
    public override fun `customCreatedAt`(`timestamp`: Timestamp): EventBuilder {
        return FfiConverterTypeEventBuilder.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_custom_created_at(
        it,
        FfiConverterTypeTimestamp.lower(`timestamp`),
        status)
}
    })
    }
    
    // Takes no arguments besides the cloned handle; the result is a new builder, not this one.
    public override fun `dedupTags`(): EventBuilder {
        return FfiConverterTypeEventBuilder.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_dedup_tags(
        it,
        status)
}
    })
    }
    
    // An identical reference returns true with no native call, and any object that is not an
    // EventBuilder returns false. Otherwise both handles go to the native equality function and
    // its result is lifted to Boolean. Because callWithPointer is used, comparing a destroyed
    // builder with a different object throws IllegalStateException rather than returning false.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventBuilder) return false
        return FfiConverterBoolean.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_uniffi_trait_eq_eq(
        it,
        FfiConverterTypeEventBuilder.lower(`other`),
        status)
}
    })
    }
    
    // The native hash is a ULong, and toInt keeps only its low 32 bits: for example, 0x1_0000_0005
    // becomes 5. Like equals, this throws once the builder has been destroyed, which matters if
    // builders are kept in hash-based collections.
    override fun hashCode(): Int {
        return FfiConverterULong.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_uniffi_trait_hash(
        it,
        status)
}
    }).toInt()
    }
    
    // difficulty is a UByte, so only values 0 through 255 can be passed, and it is lowered through
    // FfiConverterUByte.
    public override fun `pow`(`difficulty`: kotlin.UByte): EventBuilder {
        return FfiConverterTypeEventBuilder.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_pow(
        it,
        FfiConverterUByte.lower(`difficulty`),
        status)
}
    })
    }
    
    /**
     * Build and sign an [`Event`]
     */
    @Throws(NostrSdkException::class)
    public override fun `signWithKeys`(`keys`: Keys): Event {
        // Uses uniffiRustCallWithError, so a native failure surfaces as NostrSdkException instead
        // of a result. Either way, callWithPointer restores the count in its finally block, so the
        // builder stays usable after a failure.
        return FfiConverterTypeEvent.lift(
    callWithPointer {
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_sign_with_keys(
        it,
        FfiConverterTypeKeys.lower(`keys`),
        status)
}
    })
    }
    
    public override fun `tags`(`tags`: List<Tag>): EventBuilder {
        // The whole list is lowered in a single FfiConverterSequenceTypeTag conversion; an empty
        // list is simply lowered as an empty sequence.
        return FfiConverterTypeEventBuilder.lift(
    callWithPointer {
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_method_eventbuilder_tags(
        it,
        FfiConverterSequenceTypeTag.lower(`tags`),
        status)
}
    })
    }
    
    // Frees the Rust object once the wrapper is cleaned
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * A null pointer, which only the NoPointer constructor produces, makes this a no-op.
         * Otherwise the captured pointer is handed to the native free function.
         */
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_free_eventbuilder(ptr, status)
                }
            }
        }
    }

    
    // Factory functions that build EventBuilder instances without an existing receiver, so none of
    // them touches callWithPointer or a call counter. Each one lowers its arguments, calls one
    // native constructor and lifts the returned pointer into a new wrapper with its own cleanup.
    // Factories annotated with Throws use uniffiRustCallWithError and report native failures as
    // NostrSdkException; the rest use uniffiRustCall with no error handler.
    public companion object {
        /**
         * Articles curation set
         */
        public fun `articlesCurationSet`(`identifier`: kotlin.String, `articles`: ArticlesCuration): EventBuilder {
            // identifier and articles are lowered separately and passed in that order; there is no
            // error path.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_articles_curation_set(FfiConverterString.lower(`identifier`),FfiConverterTypeArticlesCuration.lower(`articles`),status)
}
    )
    }
    
        /**
         * Authenticate to relay.
         */
        @Throws(NostrSdkException::class)
        public fun `auth`(`challenge`: kotlin.String, `relay`: RelayUrl): EventBuilder {
            // A throwing factory: if the native side rejects the challenge or relay,
            // NostrSdkException is raised and no builder is created.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_auth(FfiConverterString.lower(`challenge`),FfiConverterTypeRelayUrl.lower(`relay`),status)
}
    )
    }
    
        /**
         * Award Beadge
         */
        @Throws(NostrSdkException::class)
        public fun `awardBadge`(`badgeDefinition`: Event,`awardedPublicKeys`: List<PublicKey>): EventBuilder {
            // badgeDefinition is lowered as a whole Event, and awardedPublicKeys is lowered as one
            // sequence, so an empty list is still sent as an empty sequence.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_award_badge(FfiConverterTypeEvent.lower(`badgeDefinition`),FfiConverterSequenceTypePublicKey.lower(`awardedPublicKeys`),status)
}
    )
    }
    
        /**
         * [`Blocked relays event`] builder
         */
        public fun `blockedRelays`(`relays`: List<RelayUrl>): EventBuilder {
            // The relay list is converted in a single sequence conversion before the native call.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_blocked_relays(FfiConverterSequenceTypeRelayUrl.lower(`relays`),status)
}
    )
    }
    
        /**
         * Bookmarks
         */
        @Throws(NostrSdkException::class)
        public fun `bookmarks`(`bookmarks`: Bookmarks): EventBuilder {
            // Reports native rejection of the bookmarks as NostrSdkException, unlike the similar
            // list factories such as communities that have no error path.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_bookmarks(FfiConverterTypeBookmarks.lower(`bookmarks`),status)
}
    )
    }
    
        /**
         * Bookmarks set
         */
        @Throws(NostrSdkException::class)
        public fun `bookmarksSet`(`identifier`: kotlin.String, `bookmarks`: Bookmarks): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_bookmarks_set(FfiConverterString.lower(`identifier`),FfiConverterTypeBookmarks.lower(`bookmarks`),status)
}
    )
    }
    
        /**
         * Create new channel
         */
        public fun `channel`(`metadata`: Metadata): EventBuilder {
            // Takes only metadata and uses uniffiRustCall, so it cannot raise NostrSdkException.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_channel(FfiConverterTypeMetadata.lower(`metadata`),status)
}
    )
    }
    
        /**
         * Set channel metadata
         */
        @Throws(NostrSdkException::class)
        public fun `channelMetadata`(`channelId`: EventId, `metadata`: Metadata, `relayUrl`: RelayUrl? = null): EventBuilder {
            // relayUrl defaults to null and goes through the optional converter, so callers can
            // leave it out.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_channel_metadata(FfiConverterTypeEventId.lower(`channelId`),FfiConverterTypeMetadata.lower(`metadata`),FfiConverterOptionalTypeRelayUrl.lower(`relayUrl`),status)
}
    )
    }
    
        /**
         * Send message to channel
         */
        @Throws(NostrSdkException::class)
        public fun `channelMsg`(`channelId`: EventId, `relayUrl`: RelayUrl, `content`: kotlin.String): EventBuilder {
            // Here relayUrl is required, unlike in channelMetadata, and it is lowered with the
            // non-optional converter.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_channel_msg(FfiConverterTypeEventId.lower(`channelId`),FfiConverterTypeRelayUrl.lower(`relayUrl`),FfiConverterString.lower(`content`),status)
}
    )
    }
    
        /**
         * Comment
         */
        @Throws(NostrSdkException::class)
        public fun `comment`(`content`: kotlin.String, `rootScope`: CommentTarget, `parentScope`: CommentTarget? = null): EventBuilder {
            // rootScope is required; parentScope defaults to null and is lowered with the optional
            // CommentTarget converter.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_comment(FfiConverterString.lower(`content`),FfiConverterTypeCommentTarget.lower(`rootScope`),FfiConverterOptionalTypeCommentTarget.lower(`parentScope`),status)
}
    )
    }
    
        /**
         * Communities
         */
        public fun `communities`(`communities`: List<Coordinate>): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_communities(FfiConverterSequenceTypeCoordinate.lower(`communities`),status)
}
    )
    }
    
        /**
         * Contact list
         */
        public fun `contactList`(`contacts`: List<Contact>): EventBuilder {
            // Each contact in the list is lowered by FfiConverterSequenceTypeContact in one call.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_contact_list(FfiConverterSequenceTypeContact.lower(`contacts`),status)
}
    )
    }
    
        /**
         * Define a Beadge
         */
        @Throws(NostrSdkException::class)
        public fun `defineBadge`(`identifier`: kotlin.String, `name`: kotlin.String? = null, `description`: kotlin.String? = null, `imageUrl`: kotlin.String? = null, `imageDimensions`: ImageDimensions? = null, `thumbs`: List<Image> = listOf()): EventBuilder {
            // Only identifier is required. name, description, imageUrl and imageDimensions default
            // to null, and thumbs defaults to an empty list; each is lowered by its optional or
            // sequence converter in parameter order.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_define_badge(FfiConverterString.lower(`identifier`),FfiConverterOptionalString.lower(`name`),FfiConverterOptionalString.lower(`description`),FfiConverterOptionalString.lower(`imageUrl`),FfiConverterOptionalTypeImageDimensions.lower(`imageDimensions`),FfiConverterSequenceTypeImage.lower(`thumbs`),status)
}
    )
    }
    
        /**
         * Delete event
         */
        public fun `delete`(`request`: EventDeletionRequest): EventBuilder {
            // The deletion request is passed as one lowered value, without an error handler.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_delete(FfiConverterTypeEventDeletionRequest.lower(`request`),status)
}
    )
    }
    
        /**
         * Emoji set
         */
        public fun `emojiSet`(`identifier`: kotlin.String, `emojis`: List<EmojiInfo>): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_emoji_set(FfiConverterString.lower(`identifier`),FfiConverterSequenceTypeEmojiInfo.lower(`emojis`),status)
}
    )
    }
    
        /**
         * Emojis
         */
        public fun `emojis`(`emojis`: Emojis): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_emojis(FfiConverterTypeEmojis.lower(`emojis`),status)
}
    )
    }
    
        /**
         * File metadata
         */
        public fun `fileMetadata`(`description`: kotlin.String, `metadata`: FileMetadata): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_file_metadata(FfiConverterString.lower(`description`),FfiConverterTypeFileMetadata.lower(`metadata`),status)
}
    )
    }
    
        /**
         * Follow set
         */
        public fun `followSet`(`identifier`: kotlin.String, `publicKeys`: List<PublicKey>): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_follow_set(FfiConverterString.lower(`identifier`),FfiConverterSequenceTypePublicKey.lower(`publicKeys`),status)
}
    )
    }
    
        /**
         * Git Issue
         */
        @Throws(NostrSdkException::class)
        public fun `gitIssue`(`data`: GitIssue): EventBuilder {
            // Git issue, patch and repository factories all take a single data object and all
            // report failures through NostrSdkException.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_git_issue(FfiConverterTypeGitIssue.lower(`data`),status)
}
    )
    }
    
        /**
         * Git Patch
         */
        @Throws(NostrSdkException::class)
        public fun `gitPatch`(`data`: GitPatch): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_git_patch(FfiConverterTypeGitPatch.lower(`data`),status)
}
    )
    }
    
        /**
         * Git Repository Announcement
         */
        @Throws(NostrSdkException::class)
        public fun `gitRepositoryAnnouncement`(`data`: GitRepositoryAnnouncement): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_git_repository_announcement(FfiConverterTypeGitRepositoryAnnouncement.lower(`data`),status)
}
    )
    }
    
        /**
         * Hide message
         */
        public fun `hideChannelMsg`(`messageId`: EventId, `reason`: kotlin.String? = null): EventBuilder {
            // reason defaults to null and is lowered through FfiConverterOptionalString.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_hide_channel_msg(FfiConverterTypeEventId.lower(`messageId`),FfiConverterOptionalString.lower(`reason`),status)
}
    )
    }
    
        /**
         * Build HTTP auth event
         */
        @Throws(NostrSdkException::class)
        public fun `httpAuth`(`data`: HttpData): EventBuilder {
            // A throwing factory: invalid HTTP data from the caller surfaces as NostrSdkException.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_http_auth(FfiConverterTypeHttpData.lower(`data`),status)
}
    )
    }
    
        /**
         * Interest set
         */
        public fun `interestSet`(`identifier`: kotlin.String, `hashtags`: List<kotlin.String>): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_interest_set(FfiConverterString.lower(`identifier`),FfiConverterSequenceString.lower(`hashtags`),status)
}
    )
    }
    
        /**
         * Interests
         */
        public fun `interests`(`interests`: Interests): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_interests(FfiConverterTypeInterests.lower(`interests`),status)
}
    )
    }
    
        /**
         * Job feedback
         */
        public fun `jobFeedback`(`data`: JobFeedbackData): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_job_feedback(FfiConverterTypeJobFeedbackData.lower(`data`),status)
}
    )
    }
    
        /**
         * Job Request
         */
        @Throws(NostrSdkException::class)
        public fun `jobRequest`(`kind`: Kind): EventBuilder {
            // Only the kind is passed, and the native side may reject it, which raises
            // NostrSdkException.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_job_request(FfiConverterTypeKind.lower(`kind`),status)
}
    )
    }
    
        /**
         * Job Result
         */
        @Throws(NostrSdkException::class)
        public fun `jobResult`(`jobRequest`: Event,`payload`: kotlin.String,`amount`: kotlin.ULong,`bolt11`: kotlin.String? = null): EventBuilder {
            // amount is an unsigned 64-bit value lowered through FfiConverterULong; bolt11
            // defaults to null. The jobRequest event is lowered as a whole.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_job_result(FfiConverterTypeEvent.lower(`jobRequest`),FfiConverterString.lower(`payload`),FfiConverterULong.lower(`amount`),FfiConverterOptionalString.lower(`bolt11`),status)
}
    )
    }
    
        /**
         * Build label event
         */
        public fun `label`(`namespace`: kotlin.String, `label`: kotlin.String): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_label(FfiConverterString.lower(`namespace`),FfiConverterString.lower(`label`),status)
}
    )
    }
    
        /**
         * Live event
         */
        @Throws(NostrSdkException::class)
        public fun `liveEvent`(`event`: LiveEvent): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_live_event(FfiConverterTypeLiveEvent.lower(`event`),status)
}
    )
    }
    
        /**
         * Live Event Message
         */
        @Throws(NostrSdkException::class)
        public fun `liveEventMsg`(`liveEventId`: kotlin.String,`liveEventHost`: PublicKey,`content`: kotlin.String,`relayUrl`: RelayUrl? = null): EventBuilder {
            // liveEventId is an ordinary string lowered like content; relayUrl is optional and
            // defaults to null.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_live_event_msg(FfiConverterString.lower(`liveEventId`),FfiConverterTypePublicKey.lower(`liveEventHost`),FfiConverterString.lower(`content`),FfiConverterOptionalTypeRelayUrl.lower(`relayUrl`),status)
}
    )
    }
    
        /**
         * Long-form note
         */
        public fun `longFormTextNote`(`content`: kotlin.String): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_long_form_text_note(FfiConverterString.lower(`content`),status)
}
    )
    }
    
        /**
         * Metadata event
         */
        public fun `metadata`(`metadata`: Metadata): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_metadata(FfiConverterTypeMetadata.lower(`metadata`),status)
}
    )
    }
    
        /**
         * Mute channel user
         */
        public fun `muteChannelUser`(`pubkey`: PublicKey, `reason`: kotlin.String? = null): EventBuilder {
            // reason is optional, and the call has no error handler.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_mute_channel_user(FfiConverterTypePublicKey.lower(`pubkey`),FfiConverterOptionalString.lower(`reason`),status)
}
    )
    }
    
        /**
         * Mute list
         */
        public fun `muteList`(`list`: MuteList): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_mute_list(FfiConverterTypeMuteList.lower(`list`),status)
}
    )
    }
    
        /**
         * Nostr connect
         */
        @Throws(NostrSdkException::class)
        public fun `nostrConnect`(`senderKeys`: Keys,`receiverKey`: PublicKey,`msg`: NostrConnectMessage): EventBuilder {
            // The sender keys, receiver key and message are all lowered before the native call,
            // and any native failure raises NostrSdkException.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_nostr_connect(FfiConverterTypeKeys.lower(`senderKeys`),FfiConverterTypePublicKey.lower(`receiverKey`),FfiConverterTypeNostrConnectMessage.lower(`msg`),status)
}
    )
    }
    
        /**
         * Profile badges
         */
        @Throws(NostrSdkException::class)
        public fun `profileBadges`(`badgeDefinitions`: List<Event>,`badgeAwards`: List<Event>,`profilePublicKey`: PublicKey): EventBuilder {
            // Two event lists and a public key are lowered; the native side may reject them, which
            // raises NostrSdkException.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_profile_badges(FfiConverterSequenceTypeEvent.lower(`badgeDefinitions`),FfiConverterSequenceTypeEvent.lower(`badgeAwards`),FfiConverterTypePublicKey.lower(`profilePublicKey`),status)
}
    )
    }
    
        /**
         * [`Pinned notes event`] builder
         */
        public fun `pinnedNotes`(`ids`: List<EventId>): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_pinned_notes(FfiConverterSequenceTypeEventId.lower(`ids`),status)
}
    )
    }
    
        /**
         * Create private message event rumor
         */
        public fun `privateMsgRumor`(`receiver`: PublicKey, `message`: kotlin.String): EventBuilder {
            // The receiver key and message are lowered with no error handler, so this factory
            // declares no exception.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_private_msg_rumor(FfiConverterTypePublicKey.lower(`receiver`),FfiConverterString.lower(`message`),status)
}
    )
    }
    
        /**
         * Product Data
         */
        public fun `productData`(`data`: ProductData): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_product_data(FfiConverterTypeProductData.lower(`data`),status)
}
    )
    }
    
        /**
         * Public chat channels
         */
        public fun `publicChats`(`channelIds`: List<EventId>): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_public_chats(FfiConverterSequenceTypeEventId.lower(`channelIds`),status)
}
    )
    }
    
        /**
         * Create public zap request event
         */
        public fun `publicZapRequest`(`data`: ZapRequestData): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_public_zap_request(FfiConverterTypeZapRequestData.lower(`data`),status)
}
    )
    }
    
        /**
         * React to an [`Event`].
         */
        public fun `reaction`(`event`: Event, `reaction`: kotlin.String): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_reaction(FfiConverterTypeEvent.lower(`event`),FfiConverterString.lower(`reaction`),status)
}
    )
    }
    
        /**
         * Relay list
         */
        @Throws(NostrSdkException::class)
        public fun `relayList`(`relays`: Map<RelayUrl, RelayMetadata?>): EventBuilder {
            // Map values may be null; the whole map is lowered in one conversion by
            // FfiConverterMapTypeRelayUrlOptionalTypeRelayMetadata.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_relay_list(FfiConverterMapTypeRelayUrlOptionalTypeRelayMetadata.lower(`relays`),status)
}
    )
    }
    
        /**
         * Add relays
         */
        public fun `relaySet`(`identifier`: kotlin.String, `relays`: List<RelayUrl>): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_relay_set(FfiConverterString.lower(`identifier`),FfiConverterSequenceTypeRelayUrl.lower(`relays`),status)
}
    )
    }
    
        /**
         * Report
         */
        public fun `report`(`tags`: List<Tag>, `content`: kotlin.String): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_report(FfiConverterSequenceTypeTag.lower(`tags`),FfiConverterString.lower(`content`),status)
}
    )
    }
    
        /**
         * Repost [`Event`]
         */
        @Throws(NostrSdkException::class)
        public fun `repost`(`event`: Event,`relayUrl`: RelayUrl? = null): EventBuilder {
            // relayUrl defaults to null; the event being reposted is lowered as a whole.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_repost(FfiConverterTypeEvent.lower(`event`),FfiConverterOptionalTypeRelayUrl.lower(`relayUrl`),status)
}
    )
    }
    
        /**
         * Seal a rumor for the receiver, signing with the given signer
         */
        public suspend fun `seal`(`signer`: NostrSigner,`receiver`: PublicKey,`rumor`: UnsignedEvent): EventBuilder {
            // Unlike sign, there is no receiver handle to count: the native constructor is called
            // directly and returns a future. The three lambdas poll, complete and free that
            // future, and the final pointer is lifted into a new EventBuilder. Errors are mapped
            // through NostrSdkException.ErrorHandler even though the function carries no Throws
            // annotation.
            return uniffiRustCallAsync(
        UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_seal(FfiConverterTypeNostrSigner.lower(`signer`),FfiConverterTypePublicKey.lower(`receiver`),FfiConverterTypeUnsignedEvent.lower(`rumor`),
        ),
        { future, callback, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
        { future, continuation -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_pointer(future, continuation) },
        { future -> UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_free_pointer(future) },
        // lift function
        { FfiConverterTypeEventBuilder.lift(it) },
        // Error FFI converter
        NostrSdkException.ErrorHandler,
    )
    }
    
        /**
         * Search relay
         */
        public fun `searchRelays`(`relays`: List<RelayUrl>): EventBuilder {
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_search_relays(FfiConverterSequenceTypeRelayUrl.lower(`relays`),status)
}
    )
    }
    
        /**
         * Stall data
         */
        public fun `stallData`(`data`: StallData): EventBuilder {
            // Stall data is passed as one lowered object, with no error handler.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_stall_data(FfiConverterTypeStallData.lower(`data`),status)
}
    )
    }
    
        /**
         * Text note
         *
         * Create new simple text note
         */
        public fun `textNote`(`content`: kotlin.String): EventBuilder {
            // Takes only the content string and cannot raise NostrSdkException.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_text_note(FfiConverterString.lower(`content`),status)
}
    )
    }
    
        /**
         * Text note reply
         */
        @Throws(NostrSdkException::class)
        public fun `textNoteReply`(`content`: kotlin.String,`replyTo`: Event,`root`: Event? = null,`relayUrl`: RelayUrl? = null): EventBuilder {
            // replyTo is required; root and relayUrl default to null and use the optional
            // converters. Native rejection raises NostrSdkException.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCallWithError(NostrSdkException.ErrorHandler) { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_text_note_reply(FfiConverterString.lower(`content`),FfiConverterTypeEvent.lower(`replyTo`),FfiConverterOptionalTypeEvent.lower(`root`),FfiConverterOptionalTypeRelayUrl.lower(`relayUrl`),status)
}
    )
    }
    
        /**
         * Videos curation set
         */
        public fun `videosCurationSet`(`identifier`: kotlin.String, `videos`: List<Coordinate>): EventBuilder {
            // The identifier and the list of coordinates are lowered separately, with no error
            // path.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_videos_curation_set(FfiConverterString.lower(`identifier`),FfiConverterSequenceTypeCoordinate.lower(`videos`),status)
}
    )
    }
    
        /**
         * Zap Receipt
         */
        public fun `zapReceipt`(`bolt11`: kotlin.String,`preimage`: kotlin.String?,`zapRequest`: Event): EventBuilder {
            // preimage is nullable but has no default value, so callers must pass null explicitly
            // when there is none. zapRequest is lowered as a whole Event.
            return FfiConverterTypeEventBuilder.lift(
    uniffiRustCall() { status ->
    UniffiLib.INSTANCE.uniffi_nostr_sdk_ffi_fn_constructor_eventbuilder_zap_receipt(FfiConverterString.lower(`bolt11`),FfiConverterOptionalString.lower(`preimage`),FfiConverterTypeEvent.lower(`zapRequest`),status)
}
    )
    }
    

}
}
