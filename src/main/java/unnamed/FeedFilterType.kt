/*
 * The note tabs of a profile, in the order ProfileUiState reads them by ordinal: notes, replies,
 * reposts and articles. kinds is what a tab asks the relays for; keeps says whether a fetched note
 * belongs in the tab.
 */
package unnamed

import com.melneno.nostr.model.Note

enum class FeedFilterType(val kinds: List<Int>) {
    POSTS(KINDS),
    REPLIES(listOf(1, 1111)),
    REPOSTS(listOf(6)),
    ARTICLES(listOf(30023));

    fun keeps(note: Note): Boolean =
        when (this) {
            POSTS -> !note.isReply()
            REPLIES -> note.isReply()
            REPOSTS -> note.isRepost()
            ARTICLES -> note.kind == 30023
        }
}
