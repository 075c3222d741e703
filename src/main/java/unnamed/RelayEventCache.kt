/*
 * Resolves addressable Nostr events, identified by an AddressRef coordinate, into found, deleted
 * or not-found results, and caches those results. resolve is the entry point. Under one lock it
 * checks the result cache and the time-limited miss record; otherwise it starts, or joins, one
 * shared fetch per coordinate. fetchAndCache runs runFetch, which reads stored events first, then
 * temporarily connects hinted and read relays through queryRelays, then falls back to the author's
 * write relays. It then writes the outcome back into the cache maps. lookupByEvent combines the
 * newest matching event with any deletion requests from its author to produce the result.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import unnamed.AddressCacheEntry as CacheEntry
import unnamed.SecondsClock as Clock2

class RelayEventCache(
    gate: CallbackFactory,
    relayPool: RelaySubscriptionCache?,
    client: RelayManager,
    settings: RelaySettings
) : CacheHost {

    val client = client
    private val scope = client.scope
    private val clock: () -> Long = Clock2()
    private val fetchTimeout = Duration.ofSeconds(5)
    /**
     * Maximum number of entries in cache; the map drops its oldest entry once its size goes past
     * this.
     */
    private val capacity: Short = 200
    /**
     * How long a recorded miss stays valid, in the units returned by clock.
     */
    private val negativeTtl: Short = 600
    /**
     * Age, in clock units, after which a cached kind 30311 result counts as stale.
     */
    private val liveTtl: Byte = 60
    /**
     * Keeps only relay URLs that HostUtils.isPublicWss accepts; it is applied to hint relays and
     * to outbox relays.
     */
    private val filter: (String) -> Boolean = HostUtils::isSecureWebSocket
    private val relayPool = relayPool
    /**
     * Checked in resolve; a request may use relay hints only when filterOnly is set and this
     * returns true.
     */
    private val gate: suspend () -> Boolean = gate

    private val lock = Any()
    /**
     * The map keeps insertion order, so eviction removes the entry inserted earliest, not the one
     * used least recently. Writing to an existing key does not move it.
     */
    private val cache = object : LinkedHashMap<String, CacheEntry>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry>?): Boolean =
            size > capacity
    }
    /**
     * Time of the last complete miss for each coordinate. lookupEntry turns it into a not-found
     * entry until negativeTtl has passed.
     */
    private val missedAt = HashMap<String, Long>()
    /**
     * For each coordinate, the relay-hint lists and useHints flags that a miss was requested with.
     * isKnownMissing uses them to decide whether a cached miss covers a new request.
     */
    private val negativeKeys = HashMap<String, HashSet<Pair<List<String>, Boolean>>>()
    /**
     * Fetches in progress, one per coordinate, so concurrent resolve calls share a single
     * runFetch.
     */
    private val inFlight = HashMap<String, Deferred<AddressResult>>()
    private val queryCount = AtomicInteger()

    init {
        // Runs on the client's scope, so the constructor returns without waiting for observe.
        scope.launch { settings.observe(this@RelayEventCache) }
    }

    internal suspend fun queryRelays(
        ref: AddressRef,
        urls: List<String>,
        extra: List<String>,
        onLimit: () -> Unit,
    ) {
        // With a pool, connected may be shorter than the normalized request. That shortfall is
        // reported through onLimit, and fetchAndCache then skips recording the miss.
        val connected = if (relayPool != null) relayPool.fetchRelays(urls) else client.connectTemporaryRelays(urls)
        if (relayPool != null && connected.size < client.normalizeRelayUrl(urls).size) {
            onLimit()
        }

        // Once the background fetch is started, it releases the temporary relays itself.
        var handedOff = false
        try {
            if (connected.isNotEmpty()) {
                // The fetch goes ahead even if some relays are still connecting after 2 seconds.
                withTimeoutOrNull(2000L) { client.awaitConnected(connected) }
            }

            val merged = (connected + extra).distinct()
            if (merged.isNotEmpty()) {
                // The deletion fetch (kind 5 events tagging the coordinate) runs alongside the
                // address fetch. Its finally block releases the temporary relays once it ends.
                val job = scope.launch {
                    try {
                        client.fetchEvents(merged, buildDeletionFilter(ref, "#a", ref.coordinate()))
                    } finally {
                        sendRequest(connected)
                    }
                }
                handedOff = true
                coroutineScope { client.fetchEvents(merged, buildAddressFilter(ref)) }
                // Waits at most 300 ms for the deletion fetch to finish. After that the job keeps
                // running and still releases the relays itself.
                withTimeoutOrNull(300L) { job.join() }
            }
        } finally {
            if (!handedOff) {
                // NonCancellable makes sure the relays are still released when the caller is
                // cancelled before the job was launched.
                withContext(NonCancellable) { sendRequest(connected) }
            }
        }
    }

    /**
     * A miss recorded with hints covers every request with the same relay list. A miss recorded
     * without hints covers only requests without hints. For example, a stored (relays, false) does
     * not answer a request with useHints = true.
     */
    fun isKnownMissing(ref: AddressRef, useHints: Boolean): Boolean {
        val k = ref.coordinate()
        val miss = negativeKeys[k] ?: return false
        val exact = miss.contains(Pair(ref.relays, true))
        if (exact) return true
        return !useHints && miss.contains(Pair(ref.relays, false))
    }

    /**
     * Reads without fetching. It returns null when nothing is cached or when the cached miss does
     * not cover this hint mode.
     */
    fun getCached(ref: AddressRef, useHints: Boolean): AddressResult? {
        synchronized(lock) {
            val entry = lookupEntry(ref.coordinate()) ?: return null
            if (entry.result == AddressNotFound && !isKnownMissing(ref, useHints)) return null
            return entry.result
        }
    }

    override suspend fun resolve(ref: AddressRef, filterOnly: Boolean): AddressResult {
        val allowed = filterOnly && gate()

        val key = ref.coordinate()
        val pending = synchronized(lock) {
            val cached = lookupEntry(key)
            if (cached != null) {
                val result = cached.result
                // Live activities (kind 30311) are refetched once the cached copy is older than liveTtl.
                val fresh = result !is AddressFound || result.event.kind != 30311 ||
                    cached.cachedAt + liveTtl > clock()
                if (fresh && (result != AddressNotFound || isKnownMissing(ref, allowed))) {
                    return result
                }
            }

            // A second caller arriving while a fetch runs awaits that fetch and records nothing of
            // its own. The first caller's hint mode decides the outcome.
            inFlight.getOrPut(key) {
                // Registered before the fetch starts. It survives only if the fetch ends in a
                // complete miss.
                negativeKeys.getOrPut(key) { hashSetOf() }.add(Pair(ref.relays, allowed))
                // skipLocal is true when an entry already existed: a stale live event or an
                // uncovered miss. Stored events were already judged in that case, so runFetch goes
                // straight to the relays.
                scope.async { fetchAndCache(ref, allowed, cached != null) }
            }
        }
        return pending.await()
    }

    override suspend fun fetchAndCache(ref: AddressRef, useHints: Boolean, skipLocal: Boolean): AddressResult {
        val key = ref.coordinate()
        var limited = false

        val result = try {
            runFetch(ref, useHints, skipLocal) { limited = true }
        } catch (e: CancellationException) {
            // A cancelled fetch clears its in-flight slot but records nothing, so the next resolve
            // starts again.
            synchronized(lock) { inFlight.remove(key) }
            throw e
        } catch (e: Exception) {
            // Any other failure counts as not found and goes through the miss bookkeeping below.
            AddressNotFound
        }

        synchronized(lock) {
            inFlight.remove(key)
            if (result == AddressNotFound) {
                // A miss is only remembered when every requested relay could be queried.
                if (limited) {
                    negativeKeys[key]?.remove(Pair(ref.relays, useHints))
                } else {
                    // The pair from resolve stays in negativeKeys, so later requests with the same
                    // hints see this miss until negativeTtl passes.
                    missedAt[key] = clock()
                }
            } else {
                // AddressDeleted is stored here as well, and stays until evicted. A success
                // removes all miss records for the coordinate.
                cache[key] = CacheEntry(result, clock())
                missedAt.remove(key)
                negativeKeys.remove(key)
            }
        }
        return result
    }

    private suspend fun runFetch(
        ref: AddressRef,
        useHints: Boolean,
        skipLocal: Boolean,
        onLimit: () -> Unit
    ): AddressResult {
        if (!skipLocal) {
            val event = fetchEventsWithTimeoutRaw(ref)
            if (event != null) return lookupByEvent(ref, event)
        }

        queryCount.incrementAndGet()
        // Taken before any relays are added, so the outbox step below can skip relays that were
        // already connected.
        val connected = client.getConnectedRelays()
        val readRelays = client.readRelayUrls()
        // At most three hinted relays, and only when hints are allowed.
        val hints = if (useHints) ref.relays.filter(filter).take(3) else emptyList()
        queryRelays(ref, hints, readRelays, onLimit)

        val result = lookupByEvent(ref, fetchEventsWithTimeoutRaw(ref))
        // A deleted result ends the search too; only a plain miss with hints allowed moves on to
        // the outbox step.
        if (result != AddressNotFound || !useHints) return result

        // Fall back to a couple of the author's write relays that were not tried yet.
        val outbox = fetchRelayList(ref.pubkey).filter { it !in connected && it !in hints }.take(2)
        if (outbox.isEmpty()) return result
        queryRelays(ref, outbox, emptyList(), onLimit)

        return lookupByEvent(ref, fetchEventsWithTimeoutRaw(ref))
    }

    /**
     * Must be called under lock because it removes expired miss records. With negativeTtl 600, a
     * miss at 1000 is returned until clock() reaches 1600 and dropped after that.
     */
    fun lookupEntry(key: String): CacheEntry? {
        val entry = cache[key]
        if (entry != null) return entry

        val missed = missedAt[key]
        if (missed != null) {
            if (missed + negativeTtl > clock()) {
                return CacheEntry(AddressNotFound, missed)
            }
            missedAt.remove(key)
            negativeKeys.remove(key)
        }
        return null
    }

    /**
     * Does nothing for an empty list. Release errors are swallowed so a fetch result is never lost
     * to cleanup.
     */
    suspend fun sendRequest(list: List<String>) {
        if (list.isEmpty()) return
        try {
            if (relayPool != null) {
                relayPool.evictKeys(list)
            } else {
                client.disconnectRelays(list)
            }
        } catch (e: Exception) {
            // releasing relays is best effort
        }
    }

    suspend fun lookupByEvent(ref: AddressRef, event: Event?): AddressResult {
        val createdAt = event?.createdAt()?.asSecs()?.toLong()
        val byAddress = client.queryEvents(buildDeletionFilter(ref, "#a", ref.coordinate()))
        val byId = event?.let { client.queryEvents(buildDeletionFilter(ref, "#e", it.id().toHex())) }
            ?: emptyList()

        // A deletion counts only when its author is the address author and it is not older than
        // the event. For an event created at 100, deletions at 100 or later count and one at 99
        // does not. With no event, any deletion from the author counts.
        val deleted = (byAddress + byId).any {
            it.author().toHex() == ref.pubkey &&
                (createdAt == null || it.createdAt().asSecs().toLong() >= createdAt)
        }
        if (deleted) return AddressDeleted

        if (event != null && createdAt != null) {
            return AddressFound(
                AddressEvent(
                    event.id().toHex(),
                    ref.kind,
                    ref.pubkey,
                    ref.identifier,
                    createdAt,
                    event.tags().toVec().map { it.asVec() },
                    event.content()
                )
            )
        }
        return AddressNotFound
    }

    suspend fun fetchRelayList(pubkey: String): List<String> {
        val relayListFilter = Filter().kind(Kind(10002u))
            .authors(listOf(PublicKey.parse(pubkey)))
            .limit(1u)
        val latest = client.queryEvents(relayListFilter)
            .filter { it.author().toHex() == pubkey }
            .maxByOrNull { it.createdAt().asSecs() }
            ?: return emptyList()

        // Keeps r tags with no marker or with the write marker; an r tag marked read is dropped.
        // URLs that fail to parse are skipped and trailing slashes are trimmed, so duplicates
        // collapse in distinct.
        return latest.tags().toVec().map { it.asVec() }
            .filter { it.size >= 2 && it[0] == "r" && (it.getOrNull(2) == null || it[2] == "write") }
            .mapNotNull { tag ->
                runCatching { RelayUrl.parse(tag[1].trim()) }.getOrNull()?.toString()?.trimEnd('/')
            }
            .filter(filter)
            .distinct()
    }

    /**
     * Picks the newest event by created time among those whose kind and author match the
     * reference.
     */
    suspend fun fetchEventsWithTimeoutRaw(ref: AddressRef): Event? =
        client.queryEvents(buildAddressFilter(ref))
            .filter { it.kind().asU16().toInt() == ref.kind && it.author().toHex() == ref.pubkey }
            .maxByOrNull { it.createdAt().asSecs() }

    private companion object {
        // Deletion requests (kind 5) from the address author matching the given tag.
        fun buildDeletionFilter(ref: AddressRef, tagName: String, value: String): Filter {
            val json = buildJsonObject {
                put("kinds", JsonArray(listOf(JsonPrimitive(5))))
                put("authors", JsonArray(listOf(JsonPrimitive(ref.pubkey))))
                put(tagName, JsonArray(listOf(JsonPrimitive(value))))
            }
            return Filter.fromJson(json.toString())
        }

        /**
         * Matches the coordinate's kind, author and d tag, and asks for a single event.
         */
        fun buildAddressFilter(ref: AddressRef): Filter {
            val json = buildJsonObject {
                put("kinds", JsonArray(listOf(JsonPrimitive(ref.kind))))
                put("authors", JsonArray(listOf(JsonPrimitive(ref.pubkey))))
                put("#d", JsonArray(listOf(JsonPrimitive(ref.identifier))))
                put("limit", 1)
            }
            return Filter.fromJson(json.toString())
        }
    }
}
