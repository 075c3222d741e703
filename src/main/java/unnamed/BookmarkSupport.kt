/*
 * What BookmarkRepository asks of the pieces around it under the names it uses: the account's
 * bookmark list (kind 10003) and its resolution into notes, the bookmark rows and state, zap
 * states, deleted-note filtering and one-shot messages.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter

/** One entry of the bookmark list: a note id, or an address "kind:pubkey:identifier". */
data class BookmarkRef(val url: String)

class BookmarkRefs(private val refs: List<BookmarkRef>) {
    fun items(): List<BookmarkRef> = refs
}

/** The account's bookmark list as last read. */
class BookmarkLists(val nip47Relays: StateFlow<BookmarkRefs>)

/** A bookmark resolved: its note (null while missing) or, for an address, the quoted address. */
data class BookmarkEntry(val id: String, val bookmarkItem: Note?, val quotedBookmark: AddressRef?)

/** A row of the bookmark feed: the note as shown, null for a missing or deleted note. */
data class BookmarkItem(val originalNoteId: String, val bookmarkItem: NoteHolder?, val quotedBookmark: AddressRef?)

data class BookmarkState(
    val bookmarkItems: List<BookmarkItem>,
    val isLoading: Boolean,
    val error: SnackbarMessage?,
    val pendingIds: Set<String>,
)

interface ResolverSource {
    val relays: BookmarkLists

    /**
     * Resolves the references in list order, one entry each. Without liftResolutionLimitIf only
     * the local store is read; with it, the relays are asked for what is still missing.
     */
    suspend fun resolveReferences(relays: List<BookmarkRef>, liftResolutionLimitIf: Boolean): List<BookmarkEntry>
}

/** The bookmark list resolved through the relay engine. */
class BookmarkResolver(
    private val relayManager: RelayManager,
    val bookmarks: MutableStateFlow<BookmarkRefs>,
) : ResolverSource {
    override val relays = BookmarkLists(bookmarks)

    override suspend fun resolveReferences(relays: List<BookmarkRef>, liftResolutionLimitIf: Boolean): List<BookmarkEntry> {
        val ids = relays.map { it.url }.filter { HEX_ID.matches(it) }.distinct()
        val notes = HashMap<String, Note>()
        if (ids.isNotEmpty()) {
            val filter = Filter().ids(ids.map { EventId.parse(it) })
            var events = relayManager.fetchEvents(filter)
            if (liftResolutionLimitIf && events.size < ids.size) {
                events = relayManager.fetchEvents(filter, Duration.ofSeconds(8))
            }
            NoteFetcher.wrapAndFetch(relayManager, events).associateByTo(notes) { it.id }
        }
        return relays.map { ref ->
            if (HEX_ID.matches(ref.url)) {
                BookmarkEntry(ref.url, notes[ref.url], null)
            } else {
                BookmarkEntry(ref.url, null, parseAddress(ref.url))
            }
        }
    }

    private fun parseAddress(value: String): AddressRef? {
        val parts = value.split(':', limit = 3)
        val kind = parts.getOrNull(0)?.toIntOrNull() ?: return null
        if (parts.size != 3) return null
        return AddressRef(kind, parts[1], parts[2])
    }

    companion object {
        private val HEX_ID = Regex("[0-9a-f]{64}")
    }
}

/** Zap state per note id. */
interface ZapStateSource {
    val zapStates: StateFlow<Map<String, Any?>>
}

/** Drops holders whose notes were deleted. */
fun interface DeletedNoteFilter {
    fun filterDeleted(scope: Any?, holders: List<NoteHolder>): List<NoteHolder>
}

val Note.authorPubkey: String get() = pubkey

suspend fun ProfileLoader.load(pubkeys: List<String>): Map<String, Profile> =
    loadProfiles(pubkeys).associateBy { it.pubkey }

fun NoteStateApplier.onLike(holder: NoteHolder): NoteHolder = withNoteState(holder)

fun singleEvent(text: NotificationText): SnackbarMessage = SnackbarMessages.of(text)

/** A string resource with its format arguments. */
fun resourceText(id: Int, args: List<Any?>): StringResource = StringResource(id, args)
