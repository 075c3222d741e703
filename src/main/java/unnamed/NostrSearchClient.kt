/*
 * Searches nostr relays for notes and profiles through the EventBroadcaster. A note search sends a
 * kind 1 text filter and returns the notes newest first. A profile search first takes matches from
 * the local ProfileSearchIndex. It then fetches kind 0 events, loads their authors' profiles,
 * stores them in the index and merges them in. A search that fails with any exception except
 * cancellation still returns a result, carrying the error. Once the request has started,
 * broadcast(searchRelays) runs in finally.
 */
package unnamed

import com.melneno.nostr.model.Profile
import com.melneno.tips.event.EventParser
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp
import kotlin.coroutines.cancellation.CancellationException

/**
 * [SearchClient] backed by nostr relays.
 */
class NostrSearchClient(
    private val client: EventBroadcaster,
    searchConfig: SearchConfig,
    private val scope: CoroutineScope,
) : SearchClient {

    /**
     * This timeout is shared by both fetchEvents calls and by fetchProfiles.
     */
    private val timeout: Duration = Duration.ofSeconds(8)
    /**
     * The index is filled by client.loadProfiles() and by every profile search through
     * addProfiles.
     */
    private val cache = ProfileSearchIndex { client.loadProfiles() }


    init {
        scope.launch {
            searchConfig.configFlow.collect { }
        }
    }


    override suspend fun searchNotes(
        limit: Int,
        query: String,
        searchRelays: List<String>,
    ): SearchResult {
        // An empty relay list returns straight away, before the try, so the client is not called
        // and broadcast does not run.
        if (searchRelays.isEmpty()) {
            return SearchResult(emptyList(), null)
        }
        return try {
            val filter = Filter()
                .kind(Kind(1u))
                .search(query.trim())
                .limit(limit.toULong())

            val result = client.fetchEvents(
                requests = searchRelays,
                filter = filter,
                timeout = timeout,
            )

            val activeNetworks = client.getRelayMap()

            val relays = searchRelays.map { it.trim().substringAfterLast('/') }

            // NetworkUnavailable is reported next to the fetched items, and only when none of the
            // requested relays matches a key.
            val reason = if (relays.none { it in activeNetworks }) {
                NetworkUnavailable()
            } else {
                null
            }

            SearchResult(
                items = EventNoteLoader.toNotes(client, result).sortedByDescending { it.event.createdAt().asSecs() },
                failure = reason,
            )
        } catch (c: CancellationException) {
            // Cancellation is rethrown so that it is not turned into a failed SearchResult.
            throw c
        } catch (t: Exception) {
            SearchResult(emptyList(), t)
        } finally {
            // This runs after a success, a caught failure or a cancellation alike.
            client.broadcast(searchRelays)
        }
    }

    override suspend fun searchProfiles(
        limit: Int,
        query: String,
        searchRelays: List<String>,
    ): SearchResult {
        // Local matches are taken before any network call, so they are returned even with no
        // relays or after a failure.
        val items = cache.search(query, limit)
        if (searchRelays.isEmpty()) {
            return SearchResult(items, null)
        }
        return try {
            val filter = Filter()
                .kind(Kind(0u))
                .search(query.trim())
                .limit(limit.toULong())

            val fetched = client.fetchEvents(
                requests = searchRelays,
                filter = filter,
                timeout = timeout,
            )

            // These are the authors of the fetched kind 0 events, deduplicated so that each
            // profile is requested only once.
            val keys = fetched
                .map { EventParser.parse(it.asJson()).pubkey }
                .distinct()

            val profiles = keys.fetchProfiles()
            cache.addProfiles(profiles)

            val activeNetworks = client.getRelayMap()

            val relays = searchRelays.map { it.trim().substringAfterLast('/') }

            val reason = if (relays.none { it in activeNetworks }) {
                NetworkUnavailable()
            } else {
                null
            }

            SearchResult(
                items = (items + profiles).distinctBy { it.pubkey },
                failure = reason,
            )

        } catch (c: CancellationException) {
            throw c
        } catch (t: Exception) {
            SearchResult(items, t)
        } finally {
            client.broadcast(searchRelays)
        }
    }

    private suspend fun List<String>.fetchProfiles(): List<Profile> {
        if (isEmpty()) {
            return emptyList()
        }
        // Keys that fail to parse are skipped.
        val publicKeys = mapNotNull {
            runCatching {
                PublicKey.parse(it)
            }.getOrElse {
                null
            }
        }
        // The profile fetch runs on the client's own dispatcher.
        return withContext(client.dispatcher) {
            client.fetchProfiles(publicKeys, timeout)
        }
    }

    companion object {
        /**
         * Builds a kind 1 filter for the lowercased tag, limited to 50 events, and applies until
         * only when it is given.
         */
        fun hashtagFilter(tag: String, until: Long?): Filter {
            val base = Filter()
                .kind(Kind(1u))
                .hashtag(tag.lowercase())
                .limit(50u)

            return until?.let {
                base.until(Timestamp.fromSecs(it.toULong()))
            } ?: base
        }
    }
}
