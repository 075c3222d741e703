/*
 * Stand-in for nostr-sdk's NostrDatabase: written from the app's calls; LMDB can't be had here, so
 * `lmdb(path)` gives a store kept in memory for the process (one per path), with NIP-01's
 * replaceable and addressable rules and NIP-09 deletions by the same author. The loopback relay
 * keeps its events in the same kind of store.
 */
package rust.nostr.sdk

import java.util.concurrent.ConcurrentHashMap

class NostrDatabase private constructor() : Disposable {
    private val events = LinkedHashMap<EventId, Event>()
    private val deleted = HashSet<String>()

    /** False when the event was already there, deleted, or older than the one it would replace. */
    @Synchronized
    internal fun save(e: Event): Boolean {
        val kind = e.kind().value.toInt()
        if (kind in 20000..29999 || events.containsKey(e.id()) || e.id().toHex() in deleted) return false
        val address = address(e)
        if (address != null) {
            val old = events.values.firstOrNull { address(it) == address }
            if (old != null) {
                if (old.createdAt() > e.createdAt() || (old.createdAt() == e.createdAt() && old.id().toHex() < e.id().toHex())) return false
                events.remove(old.id())
            }
        }
        if (kind == 5) {
            for (t in e.tags().list) {
                val v = t.values.getOrNull(1) ?: continue
                when (t.values[0]) {
                    "e" -> events[runCatching { EventId.parse(v) }.getOrNull()]?.takeIf { it.author() == e.author() }?.let {
                        events.remove(it.id()); deleted += v
                    }
                    "a" -> if (v.split(':').getOrNull(1) == e.author().toHex()) {
                        events.values.filter { address(it) == v }.forEach { events.remove(it.id()) }
                    }
                }
            }
        }
        events[e.id()] = e
        return true
    }

    /** Newest first; [Filter.limit] caps the count. */
    @Synchronized
    internal fun find(filter: Filter): List<Event> {
        val found = events.values.filter { filter.matches(it) }
            .sortedWith(compareByDescending<Event> { it.createdAt() }.thenBy { it.id().toHex() })
        return filter.limitValue?.let { found.take(it.toInt()) } ?: found
    }

    @Synchronized
    internal fun remove(filter: Filter) { events.values.filter { filter.matches(it) }.forEach { events.remove(it.id()) } }

    suspend fun saveEvent(event: Event): Boolean = save(event)
    suspend fun query(filter: Filter): Events = Events(find(filter))
    suspend fun eventById(id: EventId): Event? = find(Filter().id(id)).firstOrNull()
    suspend fun delete(filter: Filter) = remove(filter)

    companion object {
        private val byPath = ConcurrentHashMap<String, NostrDatabase>()

        fun lmdb(path: String): NostrDatabase = byPath.getOrPut(path) { NostrDatabase() }

        internal fun inMemory() = NostrDatabase()

        /** "kind:pubkey" for replaceable kinds, "kind:pubkey:d" for addressable ones, else null. */
        private fun address(e: Event): String? {
            val k = e.kind().value.toInt()
            val pk = e.author().toHex()
            return when (k) {
                0, 3, in 10000..19999 -> "$k:$pk"
                in 30000..39999 -> "$k:$pk:${e.tagValue("d") ?: ""}"
                else -> null
            }
        }
    }
}
