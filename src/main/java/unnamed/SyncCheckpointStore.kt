/*
 * Remembers, per key, the time (epoch seconds) up to which a relay sync completed, so the next
 * sync of the same key only asks for what came after it.
 */
package unnamed

interface SyncCheckpointStore {
    fun lastSyncedAt(key: String): Long?

    fun markSynced(key: String, at: Long)
}
