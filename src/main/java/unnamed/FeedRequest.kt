/*
 * One NIP-51 people list (kind 30000) as EventRepository keeps it and EventMapper decodes and
 * encodes it: its address, title, description, member pubkeys, whether the members sit in the
 * encrypted content, the author and created_at of its event, readOnly when its private part could
 * not be decrypted (such a list is never republished), the other tags kept as they came, and the
 * event id (empty until a publish supplies one).
 */
package unnamed

import com.melneno.nostr.model.ListAddress

data class FeedRequest(
    @JvmField val address: ListAddress,
    val name: String,
    val description: String?,
    val members: List<String>,
    val isPrivate: Boolean,
    val author: String,
    val createdAt: Long,
    val readOnly: Boolean,
    val extra: List<List<String>>,
    val eventId: String,
)
