/*
 * Runs one of two suspend jobs, chosen by the constructor used. Mode 0 looks names up in a
 * CacheStore: it reads the storage under the store lock, loads misses through fetchNotes,
 * prefetches and retries keys that are not in backoff, writes real entries back, and returns a map
 * holding every requested name. Mode 1 resolves a key on a NoteStream, builds a Filter on the IO
 * context, and streams relay events into an EventCollector, returning Unit.
 */
package unnamed

import rust.nostr.sdk.Filter

/**
 * Every field is typed Any, and each branch casts it according to mode, so a field's meaning
 * depends on which public constructor built the job.
 */
class CacheLoadJob private constructor(
    val mode: Byte,
    val source: Any,
    val names: Any,
    val targets: List<Any?>?,
    val timestamp: Long,
) : suspend (Any?) -> Any? {

    constructor(stream: NoteStream, key: String, targets: List<Any?>, timestamp: Long) :
        this(1, stream, key, targets, timestamp)

    /**
     * Mode 0 leaves targets null and timestamp 0, because the cache branch never reads them.
     */
    constructor(store: CacheStore, names: Set<String>) : this(0, store, names, null, 0L)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        if (mode.toInt() == 0) {
            val store = source as CacheStore
            val keys = names as Set<String>
            val results = HashMap<String, Any>()
            // The clock is read once, so the backoff check and any new attempt stamps within one
            // call use the same instant.
            val now = (store.clock.now() as Number).toLong()
            val valid = ArrayList<String>()
            for (key in keys) {
                // Keys that fail the check are never looked up, but they still get EmptyEntry at
                // the end because that loop walks keys, not valid.
                if (CacheStore.keyCheck.accepts(key)) {
                    valid.add(key)
                }
            }
            val misses = ArrayList<String>()
            for (key in valid) {
                // The lock is held only for the single read, so fetchNotes later runs without
                // blocking other users of the store.
                val hit = synchronized(store.lock) {
                    store.storage[key] as CacheEntry?
                }
                if (hit != null) {
                    results[key] = hit
                }
                if (hit == null) {
                    misses.add(key)
                }
            }
            if (misses.isNotEmpty()) {
                // results is passed in and checked afterwards, so any miss that fetchNotes adds to
                // it counts as resolved.
                store.fetchNotes(misses, results)
                val unresolved = ArrayList<String>()
                for (key in misses) {
                    if (!results.containsKey(key)) {
                        unresolved.add(key)
                    }
                }
                // Keys attempted less than 600 clock units ago are not tried again yet
                val due: List<String> = synchronized(store.lock) {
                    val list = ArrayList<String>()
                    for (key in unresolved) {
                        val last = store.lastAttempt[key] as Long?
                        if (last != null && now - last < 600L) {
                            continue
                        }
                        list.add(key)
                    }
                    list
                }
                if (due.isNotEmpty()) {
                    // PrefetchBlock runs for the due keys before the second fetchNotes pass over
                    // the same keys.
                    Scopes.runScoped(PrefetchBlock(store, due, null, 20.toByte()))
                    store.fetchNotes(due, results)
                }
                synchronized(store.lock) {
                    for (key in misses) {
                        val entry = results[key]
                        // EmptyEntry counts as not found: it is never cached. A real entry is
                        // cached and clears its backoff stamp.
                        if (entry != null && entry != EmptyEntry) {
                            store.storage[key] = entry
                            store.lastAttempt.remove(key)
                            continue
                        }
                        // Only keys that were actually retried get a new stamp, so keys skipped by
                        // backoff keep their older stamp, and the 600-unit window counts from the
                        // last real attempt.
                        if (due.contains(key)) {
                            store.lastAttempt[key] = now
                        }
                    }
                }
            }
            for (key in keys) {
                // Every requested name ends up in the returned map, with EmptyEntry where nothing
                // was found.
                results.putIfAbsent(key, EmptyEntry)
            }
            return results
        }

        val stream = source as NoteStream
        val key = names as String
        val resolution = stream.resolve(key)
        // A key that does not resolve ends the job without any fetch.
        if (resolution !is Resolved) {
            return Unit
        }
        // The filter is built on stream.runtime.ioContext from the key, its resolution and the
        // constructor's timestamp.
        val filter = Dispatch.runOn(
            stream.runtime.ioContext,
            FilterBlock(stream, key, resolution, timestamp, null),
        ) as Filter
        // This seen set is created fresh for each invocation and shared with the collector below.
        val seen = LinkedHashSet<Any?>()
        val relays = stream.relays
        val producer = RelayFetchBlock(targets, relays, filter, null)
        // The relay-fetch producer is wrapped in a flow and moved onto the relays' own context
        // before it is collected.
        val flow = Flows.onContext(
            BlockFlow(producer, NoContext.EMPTY, -2, BufferPolicy.SUSPEND, 0.toByte()),
            relays.context as WorkContext,
        )
        // The invoke argument is passed to the collector together with the stream, the key and its
        // resolution.
        flow.collectWith(EventCollector(stream, seen, value, key, resolution))
        return Unit
    }
}
