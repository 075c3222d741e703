/*
 * Looks up the kind 10050 relay lists that Nostr accounts publish and turns them into relay URL
 * lists. fetchRelays serves a pubkey from a mutex-guarded in-memory cache, or else calls
 * queryRelayList and caches the shortened result. queryRelayList asks the client for the latest
 * matching event and, on a miss, may pull from remote relays for a bounded time before asking
 * again. resolveRelayStatus runs the same query for the client's own account and maps the list and
 * the completion flag to a RelayStatus.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import unnamed.HostUtils as RelayUrlChecks

/**
 * Resolves and caches the kind 10050 relay lists of accounts.
 */
class RelayListFetcher (
    private val client: RelayManager,
    private val relaySource: CacheStore,
) {
    /** Relays that are always queried for relay lists that aren't found locally. */
    private val defaultRelays = lookupRelays ?: listOf(
        "wss://default.example",
        "wss://purplepag.es",
    )

    /** Current time in seconds. */
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }

    /**
     * Bounds both the remote event collection and the check that decides whether that collection
     * counted as completed.
     */
    private val timeout = Duration.ofSeconds(4)

    /** Cached relay lists: pubkey -> (fetch time, relay URLs). */
    private val cache = HashMap<String, Pair<Long, List<String>>>()
    /**
     * Guards only cache reads and writes and is released during the network query, so two callers
     * for the same pubkey can both fetch, and the later write wins.
     */
    private val mutex = Mutex()

    /**
     * Fetch a user's relays: up to three from their published kind 10050 list, or from [relaySource]
     * when none are published, plus the default relay, at most four. Results are cached in memory
     * for 600 seconds.
     */
    suspend fun fetchRelays(pubkey: String): List<String> {
        mutex.withLock {
            // An entry fetched at 1000 is served while the clock reads below 1600; at 1600 it has
            // expired and is fetched again.
            cache[pubkey]
                ?.takeIf { it.first + 600 > clock() }
                ?.let { return it.second }
        }
        val published = queryRelayList(pubkey, fetchFromRelays = true, useRelayHints = false).items ?: emptyList()
        // A missing list (null items) and an empty list both fall back to relaySource.
        val resolved = published.ifEmpty { relaySource.loadRelays(pubkey) }
        // With resolved [a, b, c, d] this gives [a, b, c, default]; if the default is already
        // among the first three, distinct drops the duplicate and only three remain.
        val relays = (resolved.take(3) + "wss://default.example").distinct().take(4)
        mutex.withLock {
            cache[pubkey] = Pair(clock(), relays)
        }
        return relays
    }

    /**
     * Resolve [pubkey]'s kind 10050 relay list. When nothing is found locally and [fetchFromRelays]
     * is true, the default relays plus either the client's relay hints ([useRelayHints]) or its
     * other relays are queried for up to 4 seconds, and the lookup is repeated. [items] is null
     * when no list was found. [hasMore] reports whether the relay query completed within the
     * 4-second budget.
     */
    suspend fun queryRelayList(pubkey: String, fetchFromRelays: Boolean, useRelayHints: Boolean): PagedItems<List<String>> {
        val maxWait = timeout
        val filter = Filter()
            .kind(Kind(10050u))
            .author(PublicKey.parse(pubkey))
            .limit(1u)
        // Reads from the client first; remote relays are contacted only when this finds nothing.
        var event = client.fetchLatestEvent(filter).firstOrNull()
        var completedWithin = false
        if (event == null && fetchFromRelays) {
            val relaysToQuery = if (useRelayHints) {
                defaultRelays + client.configuredRelays
            } else {
                client.removeExcluded(defaultRelays) + client.availableRelays()
            }
            .distinct()
            if (relaysToQuery.isNotEmpty()) {
                val start = System.nanoTime()
                val cancelConnect = client.addTemporaryRelays(relaysToQuery)
                try {
                    client.collectEvents(
                        relaysToQuery,
                        filter,
                        maxWait,
                        null,
                    )
                    // True only when collectEvents returned normally in under 4 seconds; a throw
                    // skips this line and leaves it false.
                    completedWithin = System.nanoTime() - start < maxWait.toNanos()
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation is not swallowed by the general catch
                    // below.
                    throw e
                } catch (e: Exception) {
                    // A failed fetch leaves the query marked as not completed.
                } finally {
                    // Runs on success, failure and cancellation, and hands back the value that
                    // queryRelays returned.
                    client.removeTemporaryRelays(cancelConnect)
                }
            }

            // Query again after the fetch to pick up newly received events
            event = client.fetchLatestEvent(filter).firstOrNull()
        }

        // Collect the valid URLs of the event's "relay" tags, without trailing slash,
        // as an ordered, deduplicated relay list.
        val relays = event?.tags()?.toVec()
            ?.map { it.asVec() }
            ?.filter { it.size >= 2 && it[0] == "relay" }
            ?.mapNotNull { runCatching { RelayUrl.parse(it[1].trim()) }.getOrNull()?.toString()?.trimEnd('/') }
            ?.filter { RelayUrlChecks.isSecureWebSocket(it) }
            ?.distinct()
        // hasMore carries the completion flag, not a paging marker; resolveRelayStatus relies on
        // it.
        return PagedItems(relays, completedWithin)
    }

    /**
     * Resolve the relay status of the client's account. A found relay list decides the status;
     * otherwise, if the relay query completed, the client's filtered relays are checked against
     * its excluded relays.
     */
    suspend fun resolveRelayStatus(): RelayStatus {
        val pubkey = client.userPublicKey ?: return RelayStatus.Unresolved  // no account to resolve relays for
        val echo = queryRelayList(pubkey, fetchFromRelays = true, useRelayHints = true)
        return when (val peerRelays = echo.items) {
            // Found relays always apply.
            null -> when {
                // Query completed but found no relays.
                echo.hasMore -> {
                    // All excluded only when the filtered relays are non-empty and every
                    // filtered relay is excluded.
                    val effectiveRelays = client.applyRelayFilter()
                    when {
                        effectiveRelays.isEmpty() -> RelayStatus.Unresolved
                        // A non-empty filtered list counts as AllExcluded only when the excluded
                        // relays contain every one of its relays.
                        client.excludedRelays.containsAll(effectiveRelays) -> RelayStatus.AllExcluded
                        else -> RelayStatus.Unresolved
                    }
                }
                // Query not completed — unknown.
                else -> RelayStatus.Unresolved
            }
            else -> RelayStatus.Resolved(peerRelays)
        }
    }

    companion object {
        /** The relays asked for lists found nowhere else in place of the two above where set; a setting, read as each fetcher is made. */
        @JvmStatic var lookupRelays: List<String>? = null
    }
}
