/*
 * The search tab's state as SearchViewModel publishes it (UiState there, FeedState in the first
 * commit's search bar and list, DiscoverContent and ScreenContentLambda): the query, what it is
 * showing (idle, a hashtag or cashtag page, a free-text result), the people and notes found, paging
 * and error state, whether any search relay is set, the recent searches and the last action's
 * message. The list reads some of them under its own names: searching (no search relay is set),
 * contentType (mode), notice (error), people (profiles) and loaded (completed).
 */
package unnamed

import com.melneno.nostr.model.Profile

/** What the search list shows (SearchViewModel names it SearchMode); DiscoverContent branches on its ordinal. */
enum class ContentType { IDLE, TEXT, HASHTAG }

data class FeedState(
    @JvmField val query: String,
    val mode: ContentType,
    val profiles: List<Profile>,
    @JvmField val notes: List<NoteHolder>,
    val hashtag: String?,
    @JvmField val loading: Boolean,
    val loadingMore: Boolean,
    val error: Any?,
    val completed: Boolean,
    /** True when no search relay is set, so the notes part of a text search has nowhere to ask. */
    val searchScopeEmpty: Boolean,
    @JvmField val recent: List<String>,
    val actionMessage: Any?,
) {
    @JvmField val searching: Boolean = searchScopeEmpty
    @JvmField val contentType: ContentType = mode
    @JvmField val notice: NotificationText? = error as? NotificationText
    @JvmField val people: List<Profile> = profiles
    @JvmField val loaded: Boolean = completed
}

/** Opens the profile of a pasted npub or nprofile. */
data class OpenHandleEvent(val value: String)

/** Opens the note of a pasted note or nevent. */
data class OpenOtherEvent(val value: String)
