/*
 * What the article screen shows (ThreadViewModel3.threadState): the load still running, no article
 * at the address (not found, or the address names no article), an article whose author the
 * account has muted, an article its author deleted, or the article with what its thread holds.
 * The screen's body (ArticleStateContent) reads the same five cases under the names Loading,
 * Missing, Muted, Deleted and Loaded (ArticleState; Ready is a Loaded, ArticleStates holds Missing
 * and Muted as Empty and Blocked).
 */
package unnamed

sealed interface ThreadState : ArticleState {
    /** The address is still being resolved. */
    object Loading : ThreadState

    /** Nothing found at the address, or what was found is not the article it names. */
    object Empty : ThreadState

    /** The article's author is among the account's blocked keys. */
    object Blocked : ThreadState

    /** The author published a deletion of the article. */
    object Deleted : ThreadState

    /**
     * The article ([resolved]) with its thread: the pubkeys of those who commented on it, the
     * number of comments, the article as a holder (with its flags and counts) and the people
     * taking part (the author first).
     */
    data class Ready(
        @JvmField val resolved: ResolvedNote,
        @JvmField val pubkeys: List<String>,
        @JvmField val replyCount: Int,
        @JvmField val selected: NoteHolder,
        @JvmField val participants: List<String>,
    ) : Loaded(SuspendActionKinds.Article { resolved.toNote() }), ThreadState
}
