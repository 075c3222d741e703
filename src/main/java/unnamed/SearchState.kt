/*
 * The search tab's state as SearchViewModel publishes it: the query, what it is showing (idle,
 * a hashtag or cashtag page, a free-text result), the people and notes found, paging and error
 * state, whether any search relay is set, the recent searches and the last action's message.
 */
package unnamed

import com.melneno.nostr.model.Profile

enum class SearchMode { IDLE, TEXT, HASHTAG }

data class SearchState(
    val query: String,
    val mode: SearchMode,
    val profiles: List<Profile>,
    val notes: List<NoteHolder>,
    val hashtag: String?,
    val loading: Boolean,
    val loadingMore: Boolean,
    val error: Any?,
    val completed: Boolean,
    /** True when no search relay is set, so the notes part of a text search has nowhere to ask. */
    val searchScopeEmpty: Boolean,
    val recent: List<String>,
    val actionMessage: Any?,
)

/** Opens the profile of a pasted npub or nprofile. */
data class OpenHandleEvent(val value: String)

/** Opens the note of a pasted note or nevent. */
data class OpenOtherEvent(val value: String)
