/*
 * What SearchViewModel asks of the pieces around it under the names it uses: hashtag pages and
 * free-text search through NostrHashtagSearch (local store first, then the relays; people from
 * the local profile index), the search relays it may ask, the feed filter and its settings,
 * moderation overrides, and the mapping of failures and action results to UI messages.
 */
package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** One page of a hashtag browse, newest first; error is set when the relays could not be asked. */
data class HashtagPage(val notes: List<Note>, val error: Throwable?)

/** The notes of the hashtag already in the local store, newest first; no network request. */
suspend fun NostrHashtagSearch.searchLocalHashtag(hashtag: String): List<Note> =
    NoteFetcher.wrapAndFetch(client, client.fetchEvents(NostrHashtagSearch.hashtagFilter(hashtag, null)))
        .sortedByDescending { it.createdAt }

/** Up to 50 notes of the hashtag from the connected relays, older than olderThan when set. */
suspend fun NostrHashtagSearch.fetchHashtagPage(hashtag: String, olderThan: Long?): HashtagPage {
    val result = client.fetchEventsCatching(NostrHashtagSearch.hashtagFilter(hashtag, olderThan), timeout)
    val events = result.getOrElse { return HashtagPage(emptyList(), it) }
    return HashtagPage(NoteFetcher.wrapAndFetch(client, events).sortedByDescending { it.createdAt }, null)
}

/** People matching the query in the local profile index. */
suspend fun NostrHashtagSearch.searchProfiles(query: String, limit: Int): List<Profile> =
    searchProfiles(limit, query, emptyList()).notes.filterIsInstance<Profile>()

/** Notes matching the query on the search relays (NIP-50); a failure with no notes is thrown. */
suspend fun NostrHashtagSearch.searchNotes(query: String, relayUrls: List<String>): List<Note> {
    val page = searchNotes(50, query, relayUrls)
    if (page.notes.isEmpty()) page.error?.let { throw it }
    return page.notes.filterIsInstance<Note>()
}

/** The search relays set in Settings › Relays (the `search_relays` key). */
interface SearchRelaySource {
    val searchRelays: Flow<List<String>>
}

suspend fun loadSearchScope(source: SearchRelaySource): List<String> = source.searchRelays.first()

/** The feed filter (Settings › feed filter) the shown notes pass through. */
interface FeedContentFilter {
    val filterSettings: StateFlow<FeedFilterSettings>

    /** The items the filter lets through, in order; anchorId and clearedIds are kept in view. */
    fun filterItems(items: List<NoteHolder>, anchorId: String?, clearedIds: Set<String>): List<NoteHolder>
}

interface FeedFilterSettings {
    /** True when any rule of the filter is on, so it may hide notes. */
    fun isActive(): Boolean
}

/** Moderation overrides per note id (a hidden or revealed note). */
interface ModerationOverrides {
    val overrides: StateFlow<Map<String, Any?>>
}

/** The note a holder shows: the reposted note for a repost. */
fun targetNote(holder: NoteHolder): Note = holder.displayNote()

val Note.repost: Note? get() = repostedNote

fun NoteFilter.filter(holder: NoteHolder): NoteHolder = withUpdatedFlags(holder)

fun NoteFilter.markSeen(notes: List<Note>) = register(notes)

fun NoteStateApplier.applyState(holder: NoteHolder): NoteHolder = withNoteState(holder)

fun toUiError(e: Throwable): NotificationText = StringResource(R.string.default_error_message, emptyList<Any>())

fun toUiMessage(result: NotificationText): SnackbarMessage = SnackbarMessages.of(result)

/**
 * A message a screen's UI state shows once (FeedUiState.message and the decompiled states that name
 * it so): SnackbarMessage is the one kind.
 */
interface UiMessage : UserMessage

/** Names the search screen's IO coroutines. */
val IoScopeElement = CoroutineName("search-io")

/** Read once, on the first text search. */
object SearchTracker {
    @JvmField
    val marker: Any = Any()
}
