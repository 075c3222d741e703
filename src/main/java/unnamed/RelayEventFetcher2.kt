/*
 * Looks up one event by id through a relay client, sharing a single lookup among concurrent
 * callers and caching both found events and misses. fetchEvents checks the cache under lock, then
 * reuses or starts a Deferred in the client scope that runs executeRequest. executeRequest calls
 * queryRelays, then records the outcome under the same lock. queryRelays resolves locally, briefly
 * acquires relays to request the id, releases them, and finally publishes a hinted request before
 * a last local check.
 */
package unnamed

import com.melneno.nostr.model.NoteParser
import com.melneno.tips.event.TipsEventParser
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.Pair as Pair2

/** Fetches events by id across relay sets, caching hits and misses. */
class RelayEventFetcher2(
    private val checker: suspend () -> Boolean,
    private val backup: RelaySubscriptionCache?,
    private val client: RelayManager,
    private val sink: EventSink?,
) {
    private val scope = client.scope
    /**
     * Its result is cast to Number and used both to stamp misses and to judge whether they have
     * expired.
     */
    private val clock: () -> Any? = LazyDescriptorFactory(1)

    private val timeout = Duration.ofSeconds(5L)
    private val cacheCapacity = 200.toShort()
    private val emptyTtl = 600.toShort()
    private val relayFilter: (String) -> Boolean = HostUtils::isPublicWss

    private val lock = Any()
    private val results = ResultCache(this, 1)
    /**
     * Time each miss was recorded; getCached treats the miss as fresh until the clock passes this
     * time plus emptyTtl.
     */
    private val timestamps = HashMap<String, Long>()
    /**
     * One Deferred per id, so concurrent callers for the same id await one query.
     */
    private val inFlight = HashMap<String, Deferred<FetchResult>>()
    /**
     * Per id, the relay-list and author-key pairs already tried; a cached miss is returned only to
     * callers whose pair is in this set.
     */
    private val pendingRequests = HashMap<String, HashSet<Pair2<List<String>, String?>>>()
    private val requestCount = AtomicInteger()

    init {
        scope.launch {
            sink?.attach(this@RelayEventFetcher2)
        }
    }

    suspend fun fetchEvents(
        id: String,
        relays: List<String>,
        pubkey: String?,
        hints: List<String>,
    ): FetchResult {
        // Example: no pubkey and hints [a,b,a,c,d] become distinct [a,b,c,d], then takeLast(3)
        // gives [b,c,d].
        val authorHints = pubkey?.let { listOf(it) } ?: hints.distinct().takeLast(3)
        // Falls back to the joined hints ("b,c,d"), or null when there are no hints.
        val authorKey = pubkey ?: authorHints.joinToString(",").takeIf { it.isNotEmpty() }
        val key = Pair2(relays, authorKey)

        val pending = synchronized(lock) {
            val cached = getCached(id)
            if (cached != null) {
                // A cached miss is only returned for a request that was already tried
                if (cached !== EmptyResult || key in pendingRequests[id].orEmpty()) return cached
            }

            // The key is recorded only when this call starts a new request; callers joining an
            // existing Deferred add nothing.
            inFlight.getOrPut(id) {
                pendingRequests.getOrPut(id) { HashSet() }.add(key)
                scope.async {
                    executeRequest(id, authorKey, relays, authorHints)
                }
            }
        }

        // Awaited outside the lock so no suspension happens while it is held.
        return pending.await()
    }

    private suspend fun executeRequest(
        id: String,
        pubkey: String?,
        relays: List<String>,
        hints: List<String>,
    ): FetchResult {
        // Set through the ticket when the backup returns fewer relays than were requested.
        val exhausted = BoolHolder()
        val result = try {
            queryRelays(id, relays, hints, QueryTicket(exhausted))
        } catch (e: CancellationException) {
            synchronized(lock) { inFlight.remove(id) }
            throw e
        } catch (e: Exception) {
            EmptyResult
        }
        synchronized(lock) {
            inFlight.remove(id)
            when {
                result is NoteResult || result is TipsResult -> {
                    results.put(id, result)
                    pendingRequests.remove(id)
                }

                result == EmptyResult -> {
                    // An exhausted miss drops this pair so the same relays can be retried; any
                    // other miss is stamped and cached.
                    if (exhausted.flag) {
                        pendingRequests[id]?.remove(Pair2(relays, pubkey))
                    } else {
                        timestamps[id] = (clock() as Number).toLong()
                    }
                }

                else -> throw UnknownNetworkException()
            }
        }
        return result
    }

    private suspend fun resolveEvent(id: String): FetchResult? {
        val event = client.fetchByName(id) ?: return null
        // Kinds 1 and 1068 parse as notes and 9735 as zap receipts; hidden or unparseable events
        // yield null.
        return when (event.kind().asU16().toInt() and 0xFFFF) {
            1, 1068 -> {
                if (ContentFilter.shouldHide(client, event)) {
                    null
                } else {
                    NoteParser.parse(event, 4)?.let(::NoteResult)
                }
            }
            9735 -> {
                if (ContentFilter.shouldHide(client, event)) {
                    null
                } else {
                    runCatching { ZapReceipt.from(TipsEventParser.parse(event.asJson())) }
                        .getOrNull()
                        ?.let(::TipsResult)
                }
            }
            else -> null
        }
    }

    private suspend fun queryRelays(
        id: String,
        relays: List<String>,
        hints: List<String>,
        ticket: QueryTicket,
    ): FetchResult {
        // A local hit returns before any relay work, so requestCount is not incremented.
        val cached = resolveEvent(id)
        if (cached != null) return cached

        requestCount.incrementAndGet()

        // Relays are used only when checker approves, limited to the last three that pass
        // relayFilter.
        val bootstrapRelays = if (checker()) {
            relays.filter(relayFilter).takeLast(3)
        } else {
            emptyList()
        }

        val fetched = if (backup != null) {
            backup.fetchRelays(bootstrapRelays)
        } else {
            client.fetchFromRelays(bootstrapRelays)
        }
        if (backup != null && fetched.size < client.distinctRelays(bootstrapRelays).size) {
            ticket.markComplete()
        }

        // The acquired relays are released again whether the lookup succeeds or fails
        try {
            if (fetched.isNotEmpty()) {
                // A setRelays call that exceeds 2000 ms is abandoned and the lookup continues.
                withTimeoutOrNull(2000L) {
                    client.setRelays(fetched)
                }
            }

            val connectTargets = fetched + client.filterMuted()
            // Copying into a HashSet removes duplicates between fetched and filtered relays.
            val accepted = HashSet(connectTargets).toMutableList()
            if (accepted.isNotEmpty()) {
                CoroutineUtils2.runSafely {
                    client.fetchById(id, accepted)
                }
            }
        } finally {
            // Release mirrors acquisition: backup evicts what it fetched, otherwise the client
            // reconnects them.
            if (backup != null) {
                backup.evictKeys(fetched)
            } else {
                client.connectRelays(fetched)
            }
        }

        val resolved = resolveEvent(id)
        if (resolved != null) return resolved

        if (hints.isEmpty()) {
            return EmptyResult
        }

        val publisher = sink ?: return EmptyResult
        publisher.publish(listOf(PendingEvent(emptyList(), hints, id)))

        // After publishing, one more local check decides between the event and a miss.
        return resolveEvent(id) ?: EmptyResult
    }

    private fun getCached(id: String): FetchResult? {
        // A stored event wins over any recorded miss.
        results[id]?.let { return it }

        val timestamp = timestamps[id] ?: return null
        // Example: a miss stamped at 1000 stays cached at clock 1500; at 1600 it expires and its
        // tried pairs are cleared too.
        if (timestamp + emptyTtl > (clock() as Number).toLong()) {
            return EmptyResult
        }

        timestamps.remove(id)
        pendingRequests.remove(id)
        return null
    }

    companion object
}
