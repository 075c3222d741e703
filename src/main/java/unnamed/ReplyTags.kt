/*
 * The thread a note sits in, read from its tags: NIP-10 "e" tags with "root"/"reply" markers (or,
 * without markers, the first as root and the last as the parent), and for NIP-22 comments the
 * "E" (root) and "e" (parent) tags. Each reference keeps its relay and author hints.
 */
package unnamed

import com.melneno.nostr.model.RefHint

class ReplyInfo(
    @JvmField val rootId: String?,
    @JvmField val replyId: String?,
    @JvmField val rootHint: RefHint?,
    @JvmField val replyHint: RefHint?,
)

object ReplyTags {
    @JvmStatic
    fun parse(tags: List<List<String>>): ReplyInfo {
        val upperRoot = tags.firstOrNull { it.size >= 2 && it[0] == "E" && HexIds.isValid(it[1]) }
        val events = tags.filter { it.size >= 2 && it[0] == "e" && HexIds.isValid(it[1]) }
        val root: List<String>?
        val reply: List<String>?
        if (upperRoot != null) {
            root = upperRoot
            reply = events.firstOrNull() ?: upperRoot
        } else {
            val markedRoot = events.firstOrNull { it.getOrNull(3) == "root" }
            val markedReply = events.firstOrNull { it.getOrNull(3) == "reply" }
            if (markedRoot != null || markedReply != null) {
                root = markedRoot ?: markedReply
                reply = markedReply ?: markedRoot
            } else {
                val unmarked = events.filter { it.getOrNull(3).isNullOrEmpty() }
                root = unmarked.firstOrNull()
                reply = unmarked.lastOrNull()
            }
        }
        return ReplyInfo(root?.get(1), reply?.get(1), hintOf(root), hintOf(reply))
    }

    /** The relay (third value) and author (fifth, or fourth in a NIP-22 tag) when either is set. */
    private fun hintOf(tag: List<String>?): RefHint? {
        if (tag == null) return null
        val relay = tag.getOrNull(2)?.ifBlank { null }
        val author = (tag.getOrNull(4) ?: tag.getOrNull(3))?.takeIf { HexIds.isValid(it) }
        return if (relay == null && author == null) null else RefHint(relay, author)
    }
}
