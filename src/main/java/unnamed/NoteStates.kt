/*
 * What the account has done to notes, as the note actions keep it locally: the liked note ids, the
 * reaction content per note and the bookmarked (reposted) note ids. A note is marked before its
 * event is sent (tryMark) and unmarked before a removal is sent (unmark); each set is a flow its
 * readers combine and a state they read at once.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class NoteStates {
    @JvmField val likedIds = NoteMarks<Set<String>>(emptySet())
    @JvmField val reactionContents = NoteMarks<Map<String, String>>(emptyMap())
    @JvmField val bookmarkedIds = NoteMarks<Set<String>>(emptySet())

    /**
     * Marks [noteId] for an event of [kind] about to be sent: a reaction (kind 7) marks it liked with
     * [content] as its reaction, a repost (kind 6, or 16 for articles and polls) marks it
     * bookmarked. False when it is marked already, so the same event is not sent twice; other kinds
     * mark nothing.
     */
    fun tryMark(kind: Int, noteId: String, content: String): Boolean = synchronized(this) {
        when (kind) {
            7 -> {
                if (noteId in likedIds.state.value) return false
                likedIds.state.update { it + noteId }
                reactionContents.state.update { it + (noteId to content) }
                true
            }
            6, 16 -> {
                if (noteId in bookmarkedIds.state.value) return false
                bookmarkedIds.state.update { it + noteId }
                true
            }
            else -> true
        }
    }

    /** Clears the mark an event of [kind] set on [noteId] (its removal is about to be sent). */
    fun unmark(kind: Int, noteId: String) = synchronized(this) {
        when (kind) {
            7 -> {
                likedIds.state.update { it - noteId }
                reactionContents.state.update { it - noteId }
            }
            6, 16 -> bookmarkedIds.state.update { it - noteId }
        }
    }
}

/** One set of marks: its current value ([state]) and, as a flow, every change of it. */
class NoteMarks<T>(initial: T) : Flow<T> {
    @JvmField val state = MutableStateFlow(initial)

    override suspend fun collect(collector: FlowCollector<T>) = state.collect(collector)
}
