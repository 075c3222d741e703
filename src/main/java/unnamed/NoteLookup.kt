/*
 * What ProfileRepository2 (the resolver of note and event references in note text) reads events
 * through, and what it gives: NoteLookupClient fetches an event by id from the local store, the
 * reference's relay hints or the account's relays, keeps what it found and what it missed (a miss
 * counts per relay asked), and shares one fetch between concurrent callers; the results are a note
 * with its author's profile and the names of the people it mentions, an event between two people
 * (its sender and receiver), or blocked or not found.
 */
package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteParser
import com.melneno.nostr.model.Profile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter

/** A filter of an event fetch (the relays get it as given). */
class EventFilter(@JvmField val filter: Filter)

/** An event between two people: its sender (if known), its receiver, and what it says. */
class TargetedEvent(@JvmField val senderKey: String?, @JvmField val receiverKey: String, @JvmField val detail: String?)

/** What a fetch by id found. */
sealed interface NoteFetch

class FetchedNote(@JvmField val note: Note) : NoteFetch

class FetchedEvent(@JvmField val event: TargetedEvent) : NoteFetch

object FetchMissing : NoteFetch

/** A relay a pending fetch asks. */
class PendingRelay(@JvmField val relay: String?)

/** Fetches events by id through the account's engine, remembering hits and misses. */
class NoteLookupClient(private val session: LoggedInSession) {
    @JvmField val lock = Any()

    private val found = HashMap<String, NoteFetch>()

    /** The fetches running, by key, with the relays each asks. */
    @JvmField val pendingRequests = HashMap<String, Set<PendingRelay>>()

    private val running = HashMap<String, CompletableDeferred<NoteFetch>>()

    /** What an earlier fetch of [key] gave, null when it was not fetched. Call under [lock]. */
    fun getCached(key: String): NoteFetch? = found[key]

    /**
     * Fetches event [key] (hex id) from the local store, then from [relay] when given, else the
     * account's relays, then from [fallbackRelays]; a fetch already running for the key is joined.
     */
    suspend fun fetchEvents(key: String, filters: List<EventFilter>, relay: String?, fallbackRelays: List<String>): NoteFetch {
        val (deferred, owner) = synchronized(lock) {
            found[key]?.takeIf { it != FetchMissing }?.let { return it }
            val existing = running[key]
            if (existing != null) {
                existing to false
            } else {
                val created = CompletableDeferred<NoteFetch>()
                running[key] = created
                pendingRequests[key] = setOf(PendingRelay(relay)) + fallbackRelays.map { PendingRelay(it) }
                created to true
            }
        }
        if (!owner) {
            return try {
                deferred.await()
            } catch (e: CancellationException) {
                currentCoroutineContext().ensureActive()
                fetchEvents(key, filters, relay, fallbackRelays)
            }
        }
        val result = try {
            val event = session.engine.eventById(key) ?: fetchFrom(listOfNotNull(relay), filters, key)
                ?: fallbackRelays.takeIf { it.isNotEmpty() }?.let { fetchFrom(it, filters, key) }
            if (event == null) FetchMissing else FetchedNote(NoteParser.fromNostrEvent(event, 0))
        } catch (e: CancellationException) {
            synchronized(lock) {
                running.remove(key)
                pendingRequests.remove(key)
            }
            deferred.cancel(e)
            throw e
        } catch (e: Exception) {
            FetchMissing
        }
        synchronized(lock) {
            found[key] = result
            running.remove(key)
            pendingRequests.remove(key)
        }
        deferred.complete(result)
        return result
    }

    /**
     * [key]'s event from [relays], added to the pool for this fetch where it lacks them, or from the
     * account's relays when none is given; asked with [filters] when given, else by id.
     */
    private suspend fun fetchFrom(relays: List<String>, filters: List<EventFilter>, key: String): Event? {
        val manager = session.engine.relayManager
        val asked = filters.map { it.filter }.ifEmpty { listOf(Filter().id(EventId.parse(key)).limit(1u)) }
        val added = manager.addTemporaryRelays(relays)
        try {
            val urls = manager.parseRelayUrls(relays)
            return asked.firstNotNullOfOrNull { filter ->
                (if (relays.isEmpty()) manager.fetchRemoteEvents(filter) else manager.queryEventsSafely(urls, filter, manager.defaultTimeout)).firstOrNull()
            }
        } finally {
            manager.removeTemporaryRelays(added)
        }
    }
}

/** What ProfileRepository2 resolves a reference to. */
sealed interface NoteLookupResult

class NoteResult(@JvmField val note: Note, @JvmField val sender: Profile, @JvmField val senderNames: Map<String, String>) : NoteLookupResult

class EventResult(@JvmField val event: TargetedEvent, @JvmField val sender: Profile?, @JvmField val receiver: Profile) : NoteLookupResult

object BlockedResult : NoteLookupResult

class BlockedEventResult(@JvmField val detail: String?) : NoteLookupResult

object NotFoundResult : NoteLookupResult

/** Asks for the profiles of [pubkeys] in the background. */
fun ProfileStore.prefetch(pubkeys: List<String>) = prefetchProfiles(pubkeys)

/** The profile of [pubkey], fetched when older than [maxAgeSeconds]; a placeholder when none is found. */
suspend fun ProfileStore.fetchOne(pubkey: String, maxAgeSeconds: Long): Profile =
    loadProfiles(listOf(pubkey), maxAgeSeconds)[pubkey] ?: Profile.placeholder(pubkey)
