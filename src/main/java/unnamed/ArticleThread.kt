/*
 * The article screen's thread values (ThreadViewModel3): the event found at the screen's address
 * (AddressPointer, selected as a NoteTarget and checked into a ResolvedNote), what is known of its
 * comments (ThreadInfo, kept per article id in the shared ThreadCache), the comment threads built
 * from the fetched comments (ThreadMapper's ThreadEntry list) and the rows the screen lays them out
 * in (ThreadRow).
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note

/** The event [event] that resolving [address] (with the relays it names) found. */
class AddressPointer(@JvmField val event: AddressEvent, @JvmField val address: AddressRef)

/** What the article screen selects to show: the [pointer] of the article. */
class NoteTarget(@JvmField val pointer: AddressPointer)

/** An article found at its address: [event] is the one the address [address] names. */
class ResolvedNote(@JvmField val event: AddressEvent, @JvmField val address: AddressRef) {
    /** The article's author; null only for an event without one. */
    val authorPubkey: String?
        get() = event.pubkey.ifEmpty { null }

    /** The coordinate "kind:pubkey:identifier" the article's comments point at. */
    val coordinate: String
        get() = AddressRef(event.kind, event.pubkey, event.identifier).toCoordinateString()

    /** The article as a note (the form comments hang under). */
    fun toNote(): Note = CommentRoot.from(event).note

    /** The first relay the address names: where the article was looked for, or null. */
    fun relayUrl(): String? = address.relays.firstOrNull()

    companion object {
        /**
         * The article of [pointer], or null when the event found is not the one the address names
         * (another kind, author or identifier).
         */
        @JvmStatic
        fun from(pointer: AddressPointer): ResolvedNote? {
            val event = pointer.event
            val address = pointer.address
            if (event.kind != address.kind || event.pubkey != address.pubkey || event.identifier != address.identifier) {
                return null
            }
            return ResolvedNote(event, address)
        }
    }
}

/** What is known of an article's comments: their authors (each once, in order) and their number. */
class ThreadInfo(@JvmField val pubkeys: List<String>, @JvmField val replyCount: Int)

/** The thread information of the articles opened, by article event id; callers lock on the cache. */
class ThreadCache {
    @JvmField
    val entries = HashMap<String, ThreadInfo>()

    companion object {
        /** The one cache every article screen shares. */
        @JvmField
        val shared = ThreadCache()
    }
}

/**
 * One comment made on the article itself ([note]), the reply shown below it ([reply], or null) and
 * how many more replies hang below it ([moreCount]).
 */
class ThreadEntry(@JvmField val note: Note, @JvmField val reply: Note?, @JvmField val moreCount: Int)

object ThreadMapper {
    /**
     * The comment threads under the article [root], oldest comment first: each comment that
     * answers no other fetched comment, with its first reply (the commenter's own answer, else the
     * article author's, else the earliest) and the number of further replies below it (all
     * descendants, less the one shown).
     */
    @JvmStatic
    fun build(root: Note, replies: List<Note>): List<ThreadEntry> {
        val comments = replies.filter { it.id != root.id }.distinctBy { it.id }
        val ids = comments.mapTo(HashSet()) { it.id }
        val byParent = comments.groupBy { it.replyToId }
        val topLevel = comments.filter { it.replyToId == null || it.replyToId == root.id || it.replyToId !in ids }
        return topLevel.sortedBy { it.createdAt }.map { comment ->
            val children = byParent[comment.id].orEmpty().sortedBy { it.createdAt }
            val reply = children.firstOrNull { it.pubkey == comment.pubkey }
                ?: children.firstOrNull { it.pubkey == root.pubkey }
                ?: children.firstOrNull()
            val below = countBelow(comment.id, byParent, HashSet())
            ThreadEntry(comment, reply, below - if (reply != null) 1 else 0)
        }
    }

    /** The replies below [id], each counted once even when parents repeat. */
    private fun countBelow(id: String, byParent: Map<String?, List<Note>>, seen: HashSet<String>): Int {
        var count = 0
        for (child in byParent[id].orEmpty()) {
            if (seen.add(child.id)) {
                count += 1 + countBelow(child.id, byParent, seen)
            }
        }
        return count
    }
}

/** A row of the article's comment list, keyed by [key]. */
sealed interface ThreadRow {
    val key: String

    /**
     * A comment ([id]); [hasReply] when its reply row follows, [grouped] when the comment itself
     * is filtered and shown from its grouped holder, [nested] when it answers another comment.
     */
    data class NoteRow(val id: String, val hasReply: Boolean, val grouped: Boolean, val nested: Boolean) : ThreadRow {
        override val key: String get() = id
    }

    /** The reply ([id]) shown below a comment. */
    data class ReplyRow(val id: String) : ThreadRow {
        override val key: String get() = id
    }

    /** The link to the further replies of the comment [rootId]. */
    data class MoreRow(override val key: String, val rootId: String) : ThreadRow
}
