/*
 * Searches Nostr relays for text notes and profiles by temporarily adding the caller's relays to
 * the shared client and handing them back to removeRelays afterwards. Note search collects kind 1
 * events that match the query and wraps them through NoteFetcher. Profile search merges
 * ProfileIndex hits with profiles fetched for the authors of matching kind 0 events. Both return
 * caught errors inside SearchResult but rethrow cancellation. A launched coroutine forwards every
 * config.relayUrls emission to the client while scope lives.
 */
package unnamed

import com.melneno.nostr.model.Profile
import com.melneno.tips.event.EventParser as EventJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Duration
import java.util.concurrent.CancellationException
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp
import unnamed.RelayManager as NostrClient2
import unnamed.SearchPage as SearchResult

class NostrHashtagSearch(
    val client: NostrClient2,
    config: RelayConfig2,
    val scope: CoroutineScope
) : SearchSource {

    /**
     * Used as the wait limit for every collectEvents call in this class.
     */
    val timeout = Duration.ofSeconds(8)
    /**
     * The index loads profiles for the keys it needs through the same client.
     */
    val store = ProfileIndex {
        client.storedProfiles()
    }

    init {
        // Collection runs until scope is cancelled, and each emitted list is passed to
        // updateRelays.
        scope.launch {
            config.relayUrls
            .collect {
                client.updateRelays(it)
            }
        }
    }

    override suspend fun searchNotes(
        limit: Int,
        query: String,
        relayUrls: List<String>,
    ): SearchResult {

        // Returns with no notes and no error before any relay is added to the client.
        if (relayUrls.isEmpty()) {
            return SearchResult(emptyList(), null)
        }

        // The finally block passes this value to removeRelays, so cleanup runs after success,
        // failure and cancellation alike.
        val addedRelays = withContext(Dispatchers.IO) {
            client.connectTemporaryRelays(relayUrls)
        }

        try {
            val filter = Filter()
                .kind(Kind(1u))
                .search(query.trim())
                .limit(limit.toULong())

            val events = client.collectEvents(relayUrls, filter, timeout, null)

            // Connection status is read after collection, so it reflects the relays' state once
            // the query has run.
            val connected = client.connectedUrls()

            // Relay-URLs ohne Leerzeichen und abschließenden Schrägstrich vergleichen
            val hasConnectedRelay = relayUrls
                .map { it.trim().trimEnd('/') }
                .any(connected::contains)

            val wrapped = NoteFetcher.wrapAndFetch(client, events)
            // Sorted ascending by creation time in seconds, so the oldest note comes first.
            val sorted = wrapped.sortedBy { it.createdAt }

            return SearchResult(
                notes = sorted,
                error = if (hasConnectedRelay) {
                    null
                } else {
                    // Notes are still returned with this error, so a caller can receive results
                    // and an error together.
                    SignerException(4)
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being turned into an
            // error result.
            throw e
        } catch (e: Exception) {
            return SearchResult(emptyList(), e)
        } finally {
            withContext(NonCancellable + Dispatchers.IO) {
                client.disconnectRelays(addedRelays)
            }
        }
    }

    override suspend fun searchProfiles(
        limit: Int,
        query: String,
        relayUrls: List<String>
    ): SearchResult {
        // 1. Zuerst lokale gefundene Profile abgreifen
        val localResults = store.search(query, limit)

        // 2. Netzwerkanfrage
        if (relayUrls.isEmpty()) {
            // With no relays given, only local index hits are returned.
            return SearchResult(localResults, null)
        }

        val addedRelays = withContext(Dispatchers.IO) {
            client.connectTemporaryRelays(relayUrls)
        }

        try {
            val filter = Filter()
                .kind(Kind(0u))
                .search(query.trim())
                .limit(limit.toULong())

            val events = client.collectEvents(relayUrls, filter, timeout, null)

            // 3. Neue Profile aus dem Netzwerk verarbeiten und zum Index hinzufügen
            val profiles = events.map { event ->
                EventJson.parse(event.asJson()).pubkey
            }.distinct()

            // Authors were deduplicated above, so each key is looked up once: three events by two
            // authors yield two keys.
            val pubkeys = parsePublicKeys(profiles)
            store.indexAll(pubkeys)

            // 4. Ergebnisse mischen und Verbindungsstatus prüfen
            val connected = client.connectedUrls()
            val hasConnectedRelay = relayUrls.map { it.trim().trimEnd('/') }.any(connected::contains)

            // Wir kombinieren lokale Ergebnisse mit den neu aus dem Netzwerk gefundenen
            val combined = (localResults + pubkeys).distinctBy { it.pubkey }

            // distinctBy keeps the first occurrence, so a local profile is kept over a network
            // profile with the same pubkey.
            return SearchResult(
                notes = combined,
                error = if (hasConnectedRelay) null else SignerException(4)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Im Fehlerfall geben wir wenigstens die lokalen Treffer zurück
            return SearchResult(localResults, e)
        } finally {
            withContext(NonCancellable + Dispatchers.IO) {
                client.disconnectRelays(addedRelays)
            }
        }
    }

    suspend fun parsePublicKeys(profiles: List<String>): List<Profile> {
        // Empty input returns at once without switching to the client context.
        if (profiles.isEmpty()) return emptyList()

        // Ungültige Schlüssel werden übersprungen
        val keys = profiles.mapNotNull { npubString ->
            try {
                rust.nostr.sdk.PublicKey.parse(npubString)
            } catch (e: Throwable) {
                null
            }
        }

        // Profile im Client-Kontext laden
        return withContext(client.context) {
            // Keys that failed to parse were dropped above, so the result can be shorter than the
            // input list.
            client.fetchProfiles(keys)
        }
    }

    companion object {
        /**
         * Limits results to 50 kind 1 notes tagged with the lowercased hashtag. A non-null until,
         * given in seconds, bounds the notes by creation time, which lets callers page toward
         * older notes.
         */
        fun hashtagFilter(
            hashtag: String,
            until: Long?
        ): Filter {
            var filter = Filter()
                .kind(Kind(1u))
                .hashtag(hashtag.lowercase())
                .limit(50u)

            if (until != null) {
                filter = filter.until(
                    Timestamp.fromSecs(until.toULong())
                )
            }

            return filter
        }
    }
}
