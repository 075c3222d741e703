/*
 * Keeps the compose state for a new note, reply or quote and syncs it with a draft stored per
 * owner under sourceKey. loadDraft runs first: it restores saved media and text, then sets ready,
 * and saves are ignored until then and after closed is set. Edits call scheduleSave, which waits
 * one second on scope and then calls saveDraft; saveDraft takes a snapshot with toDraft and writes
 * it through persistDraft on saveScope. addMediaUrls appends attachments and starts one upload job
 * per item, and updateItem replaces an attachment by id. uploadedHashes holds the media hashes
 * last known to be in the store.
 */
package unnamed

import com.melneno.app.data.Draft
import com.melneno.app.data.DraftStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope as PersistenceScope
import kotlinx.coroutines.CoroutineScope as Scheduler
import unnamed.ComposeUploader as MediaUploader
import unnamed.DraftComposeState as ComposeState
import unnamed.EventPublisher as NoteActions
import unnamed.NoteRepository as ThreadLoader
import unnamed.SessionSigner as AdaptiveMediaSourceFactory

class DraftController(
    val replyId: String?,
    val signer: ThreadLoader,
    val accountStore: NoteActions,
    val scope: Scheduler,
    val quoteId: String?,
    val events: AdaptiveMediaSourceFactory,
    val uploader: MediaUploader?,
    val onSent: (Any) -> Unit,
    val store: DraftStore?,
    val owner: String,
    val saveScope: PersistenceScope,
    val fetcher: suspend (List<String>) -> Map<String, String>,
) {
    /**
     * Whole seconds, by integer division: 5_999 ms gives 5.
     */
    val clock: () -> Long = { System.currentTimeMillis() / 1000 }

    /**
     * replyId wins over quoteId, so a controller given both uses the "reply:" key; each source
     * gets its own stored draft.
     */
    val sourceKey: String = when {
        replyId != null -> "reply:$replyId"
        quoteId != null -> "quote:$quoteId"
        else -> "note"
    }

    var text: String = ""

    val state: MutableStateFlow<ComposeState> = MutableStateFlow(
        ComposeState(
            null,
            false,
            false,
            null,
            false,
            false,
            null,
            false,
            emptyList(),
            emptyMap(),
            emptyList(),
            false,
            null,
        )
    )
    val stateHolder = MutableStateFlow(state)

    val uploadJobs = HashMap<Long, Job>()
    var saveJob: Job? = null
    var autosaveJob: Job? = null
    /**
     * Every restored or added item takes the next value, so ids stay unique in this controller and
     * can key uploadJobs and updateItem.
     */
    var nextId: Long = 0L
    var caption: String? = null
    /**
     * Stays false until loadDraft ends, so an early save cannot overwrite the stored draft with
     * empty text before it has been read.
     */
    var ready: Boolean = false
    var closed: Boolean = false

    @Volatile
    var uploadedHashes: Set<String> = emptySet()

    suspend fun loadDraft(p: DraftStore) {
        // A failing read counts as no draft, but cancellation is rethrown so the coroutine still
        // stops.
        val draft = try {
            p.getDraft(owner, sourceKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // Set before the null check, so a missing draft leaves an empty set.
        uploadedHashes = (draft?.media ?: emptyList()).mapTo(HashSet()) { it.hash }

        if (draft == null) {
            ready = true
            return
        }

        // Attachments added while loading win, and the draft's media is then dropped.
        state.update { current ->
            if (current.attachments.isNotEmpty()) {
                current
            } else {
                val restoredItems = draft.media.map { media ->
                    MediaItem(
                        id = nextId++,
                        uri = media.url,
                        uploaded = media,
                        isImage = media.dimensions != null,
                    )
                }
                // Expansion is restored only with media: expanded=true and no media gives false.
                current.copy(
                    attachments = restoredItems,
                    isExpanded = draft.expanded && restoredItems.isNotEmpty(),
                )
            }
        }

        // Text is restored only if nothing has been typed yet; on duplicate keys in linkPreviews,
        // the right operand (current) wins.
        if (text.isEmpty() && draft.text.isNotEmpty()) {
            text = draft.text
            val metadata = fetchMetadata(text)
            state.update { current ->
                current.copy(
                    linkPreviews = metadata + current.linkPreviews,
                    restoredText = draft.text,
                )
            }
        }
        ready = true
    }

    fun saveDraft() {
        if (store == null || !ready || closed) return
        // Cancels any pending debounce and takes the snapshot now, before launching, so the write
        // holds the state at the time of the call.
        autosaveJob?.cancel()
        val draftValue = toDraft()
        saveScope.launch {
            persistDraft(draftValue)
        }
    }

    suspend fun clearUploads() {
        // Stops a pending debounced save, so it does not write the draft again after the clear.
        autosaveJob?.cancel()
        val s = store ?: return
        try {
            s.clear(owner, sourceKey)
            // Reset only once the clear succeeds.
            uploadedHashes = emptySet()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // a failed clear keeps the known hashes
        }
    }

    // region Draft
    fun scheduleSave() {
        if (store == null || !ready || closed) return
        autosaveJob?.cancel()
        // Each call restarts the timer: edits at 0 s and 0.5 s give one save at about 1.5 s.
        autosaveJob = scope.launch {
            // Waits a second after the last edit; the draft is taken when the wait ends.
            delay(1000L)
            // saveDraft checks store, ready and closed again when the wait ends.
            saveDraft()
        }
    }

    suspend fun persistDraft(n: Draft): Boolean {
        val s = store ?: return false
        return try {
            s.saveDraft(owner, sourceKey, n)
            // Hashes are updated only after the store accepts the draft.
            uploadedHashes = n.media.mapTo(HashSet()) { it.hash }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    suspend fun fetchMetadata(s1: String): Map<String, String> {
        val urls = s1.detectUrls()
        // Text with no URLs never calls fetcher.
        if (urls.isEmpty()) return emptyMap()
        return try {
            // A failing fetch yields no previews instead of an error.
            fetcher(urls)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun addMediaUrls(list: ArrayList<String>) {
        val allowed = if (uploader != null && state.value.canAddMedia()) {
            // at most four attachments
            val remaining = (4 - state.value.attachments.size).coerceAtLeast(0)
            val existing = state.value.attachments.mapTo(HashSet()) { it.uri }
            // existing.add returns false for URIs already attached or repeated in the list, so
            // duplicates drop out before take: [a, a, b] with one slot gives [a].
            list.filter { existing.add(it) }.take(remaining)
        } else {
            emptyList()
        }
        allowed.forEach { mediaUrl ->
            val itemId = nextId++
            state.update { s ->
                s.copy(
                    errorMessage = null,
                    attachments = s.attachments + MediaItem(
                        id = itemId,
                        uri = mediaUrl,
                    ),
                )
            }
            // Safe to assert, because allowed is empty whenever uploader is null.
            val activeUploader = uploader!!
            uploadJobs[itemId] = scope.launch {
                activeUploader.launchUpload(mediaUrl, this@DraftController, itemId)
            }
        }

        // Any URL in allowed counts as accepted, even a repeat of it in the list.
        val rejected = list.filterNot { it in allowed }
        rejected.forEach { url ->
            val isDuplicate = state.value.attachments.any { it.uri == url }
            if (!isDuplicate) {
                onSent(url)
            }
        }
    }

    fun updateItem(l: Long, vr: (MediaItem) -> MediaItem) {
        // MutableStateFlow.update may retry its lambda on contention, so vr can run more than once
        // and should have no side effects.
        state.update { current ->
            current.copy(
                attachments = current.attachments.map { item ->
                    if (item.id == l) vr(item) else item
                },
            )
        }
    }

    fun toDraft(): Draft {
        val s1 = text
        val bool = state.value.isExpanded
        // Only items with an uploaded value are kept, so uploads still in progress are left out of
        // the draft.
        val list = state.value.attachments.mapNotNull { it.uploaded }
        val n = clock()
        return Draft(s1, bool, ArrayList(list), n)
    }
    // endregion
}
