/*
 * Loads the logged-in user's own reactions and reposts from relays into the cache flows inherited
 * from CacheFetcher. requestMissing fetches specific event ids in the background, while
 * fetchOwnReactions pulls up to 2000 events and, on refresh, waits for the connection and fetches
 * again. The later fetch can start from a per-relay-set checkpoint kept in checkpoints. Every
 * fetch result goes through updateCaches.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import unnamed.ReadyState as ConnectionGate
import unnamed.ReadyState as RelayConnection
import unnamed.RelayManager as EventFetcher
import unnamed.filterMuted as activeRelayUrls
import unnamed.userPubkey as publicKey

// Fetches the logged-in user's own reactions and reposts.
class OwnReactionsFetcher(
    val client: EventFetcher,
    val scope: CoroutineScope,
    connection: RelayConnection,
    val checkpoints: SyncCheckpointStore,
) : CacheFetcher() {
    val connectionGate: ConnectionGate = connection
    val preferenceSync: Duration = Duration.ofSeconds(8)
    val clock: () -> Long = { System.currentTimeMillis() / 1000L }
    val enqueueJobFactory: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    /**
     * Construction throws IllegalStateException when the client has no public key, so an instance
     * always has an author to filter by.
     */
    val feedbackSync: String = client.publicKey
        ?: throw IllegalStateException("own reactions need a logged-in user")

    override fun requestMissing(ids: List<String>) {
        val missing = mutableListOf<String>()
        for (id in ids) {
            // Ids already found or known to be empty are skipped, and enqueueJobFactory.add
            // returns false for an id already requested, so each id is requested at most once
            // until the set is cleared.
            if (id in foundIds.value || id in emptyIds.value) continue
            if (!enqueueJobFactory.add(id)) continue
            missing += id
        }
        if (missing.isEmpty()) return
        // Clearing the set past 20000 entries bounds its size but lets earlier ids be requested
        // again.
        if (enqueueJobFactory.size > 20000) enqueueJobFactory.clear()
        scope.launch {
            updateCaches(fetch(ownFilter().events(missing.map { EventId.parse(it) })))
        }
    }

    suspend fun fetchOwnReactions(refresh: Boolean) {
        val baseFilter = ownFilter().limit(2000uL)
        val snapshot = fetch(baseFilter)
        updateCaches(snapshot)
        if (!refresh) return
        connectionGate.awaitReady()

        val relays = client.activeRelayUrls()
        // An empty relay list gives no key, so no checkpoint is read or written.
        val current = relays.takeIf { it.isNotEmpty() }?.let { cacheKey(it) }

        // Resume from the last completed sync, one day back, if the first fetch found anything.
        val since = current
            ?.takeIf { snapshot.eventCount > 0 }
            ?.let { checkpoints.lastSyncedAt(it) }
            ?.let { (minOf(it, clock()) - 86400L).coerceAtLeast(0L) }
        // For example, a checkpoint of 1000000 with a clock of 1050000 gives min 1000000 minus
        // 86400, so since is 913600.
        val filter = if (since != null) baseFilter.since(Timestamp.fromSecs(since.toULong())) else baseFilter

        val startedAt = clock()
        var received: CacheSnapshot? = null
        val completed = runWithTimeout(preferenceSync, { received }) {
            received = fetch(filter)
        }
        // The checkpoint records startedAt, taken before the fetch, and is written only when
        // runWithTimeout reports completion for a known relay set.
        if (completed && current != null) {
            checkpoints.markSynced(current, startedAt)
        }
        updateCaches(fetch(filter))
    }

    fun updateCaches(gl: CacheSnapshot) {
        // With Map plus, right-hand entries win, so existing cached reactions take precedence over
        // the snapshot for the same id.
        entries.update { gl.reactions + it }
        foundIds.update { it + gl.reactions.keys }
        emptyIds.update { it + gl.checkedIds }
    }

    // Reactions (kind 7) and reposts (kind 6) by the logged-in user.
    fun ownFilter(): Filter = Filter()
        .kinds(listOf(Kind(7u), Kind(6u)))
        .author(PublicKey.parse(feedbackSync))

    /**
     * The relay call runs on the IO dispatcher, so callers can invoke fetch from any coroutine
     * context.
     */
    suspend fun fetch(filter: Filter): CacheSnapshot = withContext(Dispatchers.IO) {
        client.reactionSnapshot(filter)
    }

    companion object {
        // Key for the sync checkpoint of a relay set: SHA-256 of the normalized, sorted relay URLs.
        fun cacheKey(relays: List<String>): String {
            val joined = relays
                .map { it.trim().trimEnd('/') }
                .distinct()
                .sorted()
                .joinToString("\n")

            // Only the first 8 digest bytes are kept, giving 16 hex characters.
            val fingerprint = MessageDigest.getInstance("SHA-256")
                .digest(joined.toByteArray(Charsets.UTF_8))
                .take(8)
                .joinToString("") { "%02x".format(it) }

            return "own-reactions:$fingerprint"
        }
    }
}
