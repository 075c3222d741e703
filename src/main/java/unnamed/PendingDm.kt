/*
 * An incoming direct message a background check may notify: its sender, content, the time it was
 * created and stored, and whether it has been read.
 */
package unnamed

data class PendingDm(
    @JvmField val pubkey: String,
    @JvmField val content: String,
    @JvmField val createdAt: Long,
    @JvmField val storedAt: Long,
    @JvmField val read: Boolean,
)
