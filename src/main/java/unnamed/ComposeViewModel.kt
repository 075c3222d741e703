/*
 * Backs a compose screen for notes, replies, quotes and comments on addressable events. It keeps
 * the text in a plain field and everything else in one state flow, updated through copy-on-write.
 * Picked media passes through addAttachments, a duration check and a capped upload pool. Drafts
 * are stored per account under a key chosen from the compose target. Saving is held back until
 * restoreDraft has run, so an empty composer cannot overwrite the stored draft first.
 */
package unnamed

import com.melneno.app.R
import com.melneno.app.data.Draft
import com.melneno.app.media.UploadedMedia
import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import com.melneno.app.data.DraftStore
import kotlinx.coroutines.CoroutineScope as AppScope
import kotlinx.coroutines.CoroutineScope as ScreenScope
import unnamed.AddressFound as EventFound
import unnamed.AddressResult as EventLookup
import unnamed.ComposeUploader as MediaUploader
import unnamed.NetworkState as TorGate
import unnamed.PluralResource as PluralText
import unnamed.PollService as PollSupport
import unnamed.RelayEventCache as AddressableEvents
import unnamed.SessionSigner as Signer

/**
 * Compose screen model: holds the draft text, media attachments and the reply or
 * comment target, and autosaves the draft under a key derived from what is composed.
 */
class ComposeViewModel(
    private val replyToId: String?,
    private val notes: NoteRepository,
    private val publisher: EventPublisher,
    private val scope: ScreenScope,
    private val quoteId: String?,
    private val signer: Signer,
    private val uploader: MediaUploader?,
    /** Receives every picked uri that did not become an attachment. */
    private val onUnattached: (String) -> Unit,
    private val draftStore: DraftStore?,
    private val accountKey: String,
    private val appScope: AppScope?,
    private val saveScope: CoroutineScope?,
    private val mentionResolver: suspend (List<String>) -> Map<String, String>,
    private val prefill: String?,
    private val addressRef: AddressRef?,
    private val commentParentId: String?,
    private val addressableEvents: AddressableEvents?,
    private val torGate: TorGate,
    private val polls: PollSupport?,
    private val settings: ComposeSettings,
) {

    var sendJob: Job? = null

    /** Source of stable attachment ids. */
    var nextAttachmentId: Long = 0L

    /**
     * Once true, flushDraft and scheduleAutosave no longer save anything.
     */
    var finished: Boolean = false

    /**
     * Set only at the end of restoreDraft; until then both save paths skip, so the stored draft is
     * not replaced by the still-empty composer.
     */
    var draftLoaded: Boolean = false

    var pendingNoteId: String? = null

    var publishedNoteId: String? = null

    var autosaveJob: Job? = null

    @Volatile
    var publishedNote: Note? = null

    /**
     * Wall-clock seconds, not milliseconds, used as the draft's timestamp in snapshotDraft.
     */
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }

    private val mentionDebounceMs: Short = 150

    /**
     * Debounce window for scheduleAutosave: a save runs only after a full second with no newer
     * call.
     */
    private val autosaveDelayMs: Short = 1000

    /** The autosave debounce window in milliseconds (the merged autosave body reads it by this name). */
    val saveDelayMillis: Long
        get() = autosaveDelayMs.toLong()

    private val _state = MutableStateFlow(
        ComposeUiState(
            // Polls are offered only for a plain top-level note.
            pollAvailable = polls != null && replyToId == null && quoteId == null && addressRef == null,
        ),
    )

    val uiState: StateFlow<ComposeUiState> = _state.asStateFlow()

    /** Running per-attachment jobs, keyed by the attachment's id. */
    private val uploadJobs = HashMap<Long, Job>()

    /**
     * Caps concurrent uploads at three; the duration check and limit lookup run before a permit is
     * taken.
     */
    private val uploadSlots = Semaphore(3)

    /** Draft storage key: one draft per comment target, reply, quote or prefill text. */
    private val draftKey: String = run {
        val coordinate = addressRef?.coordinate
        when {
            coordinate != null -> "comment:" + coordinate + (if (commentParentId != null) ":$commentParentId" else "")
            replyToId != null -> "reply:$replyToId"
            quoteId != null -> "quote:$quoteId"
            !prefill.isNullOrEmpty() -> "prefill:" + Integer.toHexString(prefill.hashCode())
            else -> "note"
        }
    }

    var text: String = ""

    /** Completes once the stored draft has been restored (at once when there is no store). */
    val draftReady: CompletableDeferred<Unit> = CompletableDeferred<Unit>().also {
        // With no store there is nothing to restore, so callers awaiting this never wait.
        if (draftStore == null) it.complete(Unit)
    }

    /** Urls of the media held by the last saved draft. */
    @Volatile
    var savedMediaUrls: Set<String> = emptySet()

    /**
     * While the Tor gate blocks sending, every uri goes straight back through onUnattached.
     */
    fun addAttachments(uris: ArrayList<String>) {
        if (isSendBlocked()) {
            for (uri in uris) {
                onUnattached(uri)
            }
        } else {
            val uploader = uploader
            val accepted: List<String>
            val overLimit: Boolean
            // The seen set drops uris already attached and repeats within the batch. With 18
            // attached and 5 new uris, room is 2, so two are accepted, overLimit is true, and the
            // other three are returned.
            if (uploader != null && _state.value.canAttach()) {
                val room = (20 - _state.value.attachments.size).coerceAtLeast(0)
                val seen = HashSet<String>()
                for (attachment in _state.value.attachments) {
                    seen.add(attachment.uri)
                }
                val fresh = ArrayList<String>()
                for (uri in uris) {
                    if (seen.add(uri)) {
                        fresh.add(uri)
                    }
                }
                overLimit = fresh.size > room
                accepted = fresh.take(room)
            } else {
                // Without an uploader or when canAttach is false, nothing is taken, and every uri
                // not already attached is handed back.
                accepted = emptyList()
                overLimit = false
            }
            for (uri in accepted) {
                val id = nextAttachmentId
                nextAttachmentId = id + 1L
                _state.update { state ->
                    state.copy(message = null, attachments = state.attachments + Attachment(id = id, uri = uri))
                }
                // accepted is only filled in the branch where uploader is non-null.
                startAttachment(uploader!!, id, uri)
            }
            if (overLimit) {
                _state.update { it.copy(message = StringText(R.string.compose_attach_limit, emptyList())) }
            }
            // Everything that is neither newly accepted nor already attached goes back to the caller.
            val rejected = ArrayList<String>()
            for (uri in uris) {
                // A uri that was already attached counts as handled, so it is not reported as
                // unattached.
                if (!accepted.contains(uri) && _state.value.attachments.none { it.uri == uri }) {
                    rejected.add(uri)
                }
            }
            for (uri in rejected) {
                onUnattached(uri)
            }
        }
    }

    /** A poll choice's text. */
    fun setChoice(index: Int, choice: String) = updatePoll { poll ->
        if (index in poll.options.indices) poll.copy(options = poll.options.toMutableList().also { it[index] = choice }) else poll
    }

    /** Another empty choice. */
    fun addChoice() = updatePoll { it.copy(options = it.options + "") }

    /** How long the poll runs. */
    fun setLength(days: Int, hours: Int, minutes: Int) = updatePoll { it.copy(days = days, hours = hours, minutes = minutes) }

    /** The poll goes; the note is a plain note again. */
    fun removePoll() {
        _state.update { if (!it.publishing && !it.published) it.copy(poll = null) else it }
    }

    /** Starts the upload of each attachment that has none running and is neither uploaded nor failed. */
    fun uploadWaiting() {
        val uploader = uploader ?: return
        for (attachment in _state.value.attachments) {
            if (attachment.uploaded == null && attachment.error == null && uploadJobs[attachment.id]?.isActive != true) {
                startAttachment(uploader, attachment.id, attachment.uri)
            }
        }
    }

    /** The account's profile search that the @mention suggestions ask (its profile index); none offers none. */
    @JvmField var profileSearch: (suspend (String) -> List<com.melneno.nostr.model.Profile>)? = null

    private var mentionJob: Job? = null

    /**
     * The editor's text changed: it is kept and autosaved, and an @name typed just before [cursor]
     * is looked up (after the mention debounce); its matches become the suggestions.
     */
    fun onTextChanged(value: String, cursor: Int) {
        if (value != text) {
            text = value
            scheduleAutosave()
        }
        val query = mentionAt(value, cursor)?.second
        val search = profileSearch
        mentionJob?.cancel()
        if (query.isNullOrEmpty() || search == null) {
            if (_state.value.mentionSuggestions.isNotEmpty()) _state.update { it.copy(mentionSuggestions = emptyList()) }
            return
        }
        mentionJob = scope.launch {
            delay(mentionDebounceMs.toLong())
            val found = try {
                search(query)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            _state.update { it.copy(mentionSuggestions = found) }
        }
    }

    /** The @name ending at [cursor]: its start in [value] and the name typed after the @. */
    private fun mentionAt(value: String, cursor: Int): Pair<Int, String>? {
        if (cursor < 1 || cursor > value.length) return null
        var start = cursor - 1
        while (start >= 0 && !value[start].isWhitespace() && value[start] != '@') start--
        if (start < 0 || value[start] != '@' || (start > 0 && !value[start - 1].isWhitespace())) return null
        return start to value.substring(start + 1, cursor)
    }

    /** A suggestion picked: the @name being typed becomes [profile]'s nostr: reference (its p tag when sent). */
    fun pickMention(field: androidx.compose.foundation.text.input.TextFieldState, profile: com.melneno.nostr.model.Profile) {
        val cursor = field.selection.max
        val (start, _) = mentionAt(field.text.toString(), cursor) ?: return
        val reference = "nostr:" + rust.nostr.sdk.PublicKey.parse(profile.pubkey).toBech32()
        field.edit {
            replace(start, cursor, "$reference ")
            placeCursorBeforeCharAt(start + reference.length + 1)
        }
        mentionJob?.cancel()
        _state.update { it.copy(mentionSuggestions = emptyList(), mentionNames = it.mentionNames + (reference to profile.label)) }
    }

    /** The composer's poll tool: opens a poll of two empty choices where a poll may be added and nothing is attached. */
    fun addPoll() {
        _state.update { if (it.pollAvailable && it.poll == null && it.attachments.isEmpty() && it.canAttach()) it.copy(poll = PollDraft()) else it }
    }

    fun updatePoll(transform: (PollDraft) -> PollDraft) {
        _state.update { state ->
            val poll = state.poll
            // Edits are ignored once publishing has started or finished, or when no poll exists.
            if (!state.publishing && !state.published && poll != null) {
                state.copy(poll = transform(poll))
            } else {
                state
            }
        }
    }

    suspend fun deleteDraft() {
        // Cancelled first so a pending autosave cannot write the draft back after it is deleted.
        autosaveJob?.cancel()
        val store = draftStore ?: return
        try {
            store.delete(accountKey, draftKey)
            // Cleared only after the store confirms the delete; on failure the old set stays
            // matched to the stored draft.
            savedMediaUrls = emptySet()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Best effort: a failed delete leaves the stored draft as it was.
        }
    }

    fun snapshotDraft(): Draft {
        val draftText = text
        val sensitive = _state.value.sensitiveMedia
        val media = ArrayList<UploadedMedia>()
        // Only attachments whose upload finished are saved; ones still uploading or failed drop
        // out of the draft.
        for (attachment in _state.value.attachments) {
            val uploaded = attachment.uploaded
            if (uploaded != null) {
                media.add(uploaded)
            }
        }
        return Draft(draftText, sensitive, media, clock())
    }

    /** Resolves the addressable event being commented on and, if set, the parent note. */
    suspend fun loadCommentTarget(ref: AddressRef) {
        val parentId = commentParentId
        try {
            val events = addressableEvents
            val found: EventLookup? = if (events == null) {
                null
            } else {
                (events.cached(ref, false) as? EventFound) ?: events.fetch(ref, false)
            }
            val root = (found as? EventFound)?.let { CommentRoot.from(it.event) }
            var note: Note? = null
            if (parentId != null) {
                note = notes.fetchNote(parentId)
            }
            // When a parent id is given, the parent note must also load; otherwise the target is
            // marked unavailable.
            if (root != null && (parentId == null || note != null)) {
                _state.update {
                    it.copy(parent = note, commentRootReference = root.reference, commentRootKind = root.kind, commentRoot = root.note)
                }
            } else {
                _state.update {
                    it.copy(
                        message = StringText(R.string.compose_error_reply_target, emptyList()),
                        targetUnavailable = true,
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _state.update {
                it.copy(
                    message = StringText(R.string.compose_error_reply_target, emptyList()),
                    targetUnavailable = true,
                )
            }
        }
    }

    fun updateAttachment(id: Long, transform: (Attachment) -> Attachment) {
        _state.update { state ->
            state.copy(attachments = state.attachments.map { if (it.id == id) transform(it) else it })
        }
    }

    /** True, with a message shown, while sending is held back by the Tor gate. */
    fun isSendBlocked(): Boolean {
        // Has a side effect: a blocked check also posts the Tor message to the UI state.
        if (torGate.ready.value) {
            return false
        }
        _state.update { it.copy(message = StringText(R.string.send_blocked_tor, emptyList())) }
        return true
    }

    suspend fun restoreDraft(store: DraftStore) {
        // A failed load is treated like no stored draft, so restoring still completes below.
        val draft: Draft? = try {
            store.load(accountKey, draftKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // Reset even when nothing was stored, so it always mirrors what this key holds.
        savedMediaUrls = (draft?.media ?: emptyList()).mapTo(HashSet()) { it.url }
        if (draft != null) {
            _state.update { state ->
                // Stored media only fills an empty composer.
                if (state.attachments.isEmpty() && state.poll == null) {
                    val restored = draft.media.map { media ->
                        Attachment(
                            id = nextAttachmentId++,
                            uri = media.localUri,
                            uploaded = media,
                            hasThumbnail = media.thumbnail != null,
                            error = null,
                        )
                    }
                    // The sensitive flag is kept only if at least one media item was restored.
                    state.copy(attachments = restored, sensitiveMedia = draft.sensitive && restored.isNotEmpty())
                } else {
                    state
                }
            }
            // Text the user has already typed wins over the stored text.
            if (text.isEmpty() && draft.text.isNotEmpty()) {
                text = draft.text
                val names = resolveMentions(draft.text)
                // On a duplicate key the names already in state override the newly resolved ones.
                _state.update { it.copy(mentionNames = names + it.mentionNames, restoredText = draft.text) }
            }
        }
        // These two run even when loading failed, so autosave is enabled and waiters are released.
        draftLoaded = true
        draftReady.complete(Unit)
    }

    suspend fun resolveMentions(text: String): Map<String, String> {
        val references = MentionParser.references(text)
        // Skips the resolver when the text holds no references; resolver failures give an empty
        // map, never an error.
        if (references.isEmpty()) {
            return emptyMap()
        }
        return try {
            mentionResolver(references)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyMap()
        }
    }

    suspend fun saveDraft(draft: Draft): Boolean {
        // Returns false with no store or when the save fails; the saved media set changes only on
        // success.
        val store = draftStore ?: return false
        return try {
            store.save(accountKey, draftKey, draft)
            savedMediaUrls = draft.media.mapTo(HashSet()) { it.url }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /** Saves the current draft at once on the longest-lived scope available. */
    fun flushDraft() {
        if (draftStore != null && draftLoaded && !finished) {
            autosaveJob?.cancel()
            val draft = snapshotDraft()
            // Prefers a longer-lived scope so the save can finish after the screen's scope ends;
            // the snapshot is taken before launching.
            val target: CoroutineScope = saveScope ?: appScope ?: scope
            target.launch { saveDraft(draft) }
        }
    }

    fun scheduleAutosave() {
        if (draftStore != null && draftLoaded && !finished) {
            autosaveJob?.cancel()
            // Each call restarts the timer, and the snapshot is taken when it fires, so it holds
            // the latest edits.
            autosaveJob = scope.launch {
                delay(autosaveDelayMs.toLong())
                saveDraft(snapshotDraft())
            }
        }
    }

    fun startAttachment(uploader: MediaUploader, id: Long, uri: String) {
        val job = scope.launch {
            checkVideoLength(uploader, id, uri, uploader.durationMs(uri))
        }
        // Stored under the attachment id so checkVideoLength can cancel it or replace it with the
        // upload job.
        uploadJobs[id] = job
    }

    /** Drops a video longer than the server allows, else starts its upload. */
    suspend fun checkVideoLength(uploader: MediaUploader, id: Long, uri: String, durationMs: Long) {
        // Short clips fit any limit, so the server is not asked for them.
        val limit = if (durationMs <= 121000L) VideoLimit.DEFAULT else uploader.videoLimit()
        // The attachment may have been removed while the duration or limit was awaited; then no
        // upload starts.
        if (_state.value.attachments.none { it.id == id }) {
            return
        }
        // A four-second margin below the limit: a 60-second limit would allow at most 56000 ms.
        val maxMs = limit.seconds * 1000L - 4000L
        if (durationMs > maxMs) {
            // Drops the tracked job, removes the attachment and reports its uri, so the caller
            // gets back every rejected pick.
            uploadJobs.remove(id)?.cancel()
            _state.update { state ->
                state.copy(
                    message = PluralText(R.plurals.compose_video_too_long, limit.minutes(), listOf(limit.minutes())),
                    attachments = state.attachments.filter { it.id != id },
                )
            }
            onUnattached(uri)
            return
        }
        // Replaces the check job in uploadJobs, so a later cancel by id reaches the upload itself.
        uploadJobs[id] = scope.launch {
            uploadSlots.withPermit {
                // A failed upload marks its tile (retry or remove it); the note can't be sent meanwhile.
                val media = try {
                    uploader.upload(uri)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    updateAttachment(id) { it.copy(error = StringText(R.string.default_error_message, emptyList())) }
                    return@withPermit
                }
                // Updates by id, so it does nothing if the attachment was removed during the
                // upload.
                updateAttachment(id) { it.copy(uploaded = media) }
            }
        }
    }

    /** A tile's remove button: its upload stops and the attachment goes. */
    fun removeAttachment(id: Long) {
        uploadJobs.remove(id)?.cancel()
        _state.update { state -> state.copy(attachments = state.attachments.filter { it.id != id }) }
        scheduleAutosave()
    }

    /** A failed tile's "Retry upload": the upload starts again. */
    fun retry(id: Long) {
        val uploader = uploader ?: return
        val failed = _state.value.attachments.firstOrNull { it.id == id && it.error != null } ?: return
        updateAttachment(id) { it.copy(error = null) }
        startAttachment(uploader, id, failed.uri)
    }

    /** The sensitive switch: the note's media go out behind a content warning. */
    fun setSensitive(sensitive: Boolean) {
        _state.update { it.copy(sensitiveMedia = sensitive) }
        scheduleAutosave()
    }

    /**
     * Loads the note replied to and the quoted note; one that can't be loaded leaves its error
     * and keeps send refused.
     */
    suspend fun loadTargets() {
        try {
            if (replyToId != null) {
                val target = notes.fetchNote(replyToId)
                _state.update {
                    if (target != null) it.copy(replyTarget = target)
                    else it.copy(message = StringText(R.string.compose_error_reply_target, emptyList()), targetUnavailable = true)
                }
            }
            if (quoteId != null) {
                val quoted = notes.fetchNote(quoteId)
                _state.update {
                    if (quoted != null) it.copy(quote = quoted)
                    else it.copy(message = StringText(R.string.quote_missing, emptyList()))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _state.update {
                it.copy(message = StringText(R.string.compose_error_reply_target, emptyList()), targetUnavailable = true)
            }
        }
    }

    /**
     * The send button. Refused, with its message, while uploads run, for an empty note or an
     * unfinished poll, while the reply, quote or comment target is not loaded, and while the Tor
     * gate blocks; only the first failing check is reported. Otherwise publishes on the screen's
     * scope.
     */
    /** One-shot events for the screen to act on (OpenMediaInsertPicker from the text's insert action). */
    val uiEvents = kotlinx.coroutines.flow.MutableSharedFlow<Any>(extraBufferCapacity = 8)

    /** Hands [event] to the screen; with the buffer full the oldest waiting event is kept and this one dropped. */
    fun post(event: Any) {
        uiEvents.tryEmit(event)
    }

    fun send() {
        val current = _state.value
        if (current.publishing || current.published) return
        val body = text
        val poll = current.poll
        val refusal = when {
            current.attachments.any { it.uploaded == null } -> R.string.compose_error_uploads
            poll != null && (body.isBlank() || !poll.isFull()) -> R.string.compose_error_empty
            body.isBlank() && quoteId == null && current.attachments.isEmpty() -> R.string.compose_error_empty
            replyToId != null && current.replyTarget == null -> R.string.compose_error_reply_target
            quoteId != null && current.quote == null -> R.string.quote_missing
            addressRef != null && current.commentRoot == null -> R.string.compose_error_reply_target
            else -> null
        }
        if (refusal != null) {
            _state.update { it.copy(message = StringText(refusal, emptyList())) }
            return
        }
        if (isSendBlocked()) return
        sendJob?.cancel()
        _state.update { it.copy(publishing = true, message = null) }
        val media = current.attachments.mapNotNull { it.uploaded }
        sendJob = scope.launch { publish(body, media) }
    }

    /**
     * Publishes one kind of event: a poll, a comment under an addressable event, a reply, a quote
     * or a plain note. When no relay took it, its id is kept and the offline notice shown; a sent
     * note ends the draft.
     */
    suspend fun publish(body: String, media: List<UploadedMedia>) {
        try {
            val state = _state.value
            val images = media.map { it.toAttachment() }
            val sensitive = state.sensitiveMedia
            val sender = publisher as NostrEventPublisher
            val poll = state.poll
            val root = state.commentRoot
            val replyTarget = state.replyTarget
            val quote = state.quote
            val result: PublishResult? = when {
                poll != null -> {
                    val endsAt = clock() + poll.days * 86400L + poll.hours * 3600L + poll.minutes * 60L
                    checkNotNull(polls).createPoll(body, ArrayList(poll.options), endsAt, sensitive)
                }
                root != null -> sender.publishComment(body, root, state.parent, images, sensitive, false)
                replyTarget != null -> sender.publishReply(body, replyTarget, images, sensitive, false)
                quote != null -> sender.publishQuote(body, quote, images, sensitive)
                else -> sender.publishNote(body, images, sensitive, false)
            }
            val sent = result != null && result.hasSuccessRelays()
            pendingNoteId = if (sent) null else result?.eventId
            if (sent) {
                publishedNoteId = result!!.eventId
                finished = true
                deleteDraft()
            }
            _state.update {
                it.copy(
                    publishing = false,
                    published = sent,
                    message = if (sent) null else StringText(R.string.compose_notice_offline, emptyList()),
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _state.update { it.copy(publishing = false, message = StringText(R.string.error_send_failed, emptyList())) }
        }
    }

    companion object
}
