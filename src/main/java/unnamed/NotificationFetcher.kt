/*
 * Builds relay filters for events of a fixed set of kinds that tag the logged-in user's public
 * key. It also fetches referenced notes by ID into a map the caller supplies. fetchLatestEventId
 * subscribes with a filter that starts at the current second. fetchNotes parses each fetched
 * event, lets TipEventResolver choose which events stay, and records each ID as loaded, not found
 * or withdrawn.
 */
package unnamed

import com.melneno.nostr.model.NoteParser as NoteConverter
import com.melneno.tips.event.EventParser
import java.time.Duration
import java.util.concurrent.CancellationException
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp
import kotlin.Pair as CacheEntry
import unnamed.EventState as NoteItem
import unnamed.EventState.Loaded as NoteItemLoaded
import unnamed.EventState.NotFound as NoteMissing
import unnamed.EventState.Withdrawn as NoteWithdrawn
import unnamed.Account2 as Account
import unnamed.RelayManager as EventBroadcaster

/**
 * [NotificationSource] that queries notification events addressed to the
 * logged-in user and resolves the notes they point at into previews.
 */
class NotificationFetcher(
    private val client: EventBroadcaster,
    private val account: Account
) : NotificationSource {
    /**
     * Supplies the current time in whole seconds, for example 1_234_567 ms gives 1_234.
     */
    private val sinceStore = java.util.function.Supplier<Any?> { System.currentTimeMillis() / 1000 }
    /**
     * Read once at construction, and throws IllegalArgumentException when the client has no user
     * key, so every filter targets the same user.
     */
    private val pubkey: String = requireNotNull(client.userPublicKey) { "notifications need a logged-in user" }
    private val seenEvents = LruCache(32, 0.75f, true)
    private val lock = Any()
    private val memCache = LruCache(32, 0.75f, true)


    private companion object {
        @JvmField
        val notificationKinds = listOf(1, 6, 7, 9739, 1111)

        @JvmField
        val timeout: Duration = Duration.ofSeconds(3)

        @JvmField
        val hexKeyPattern = Regex("[0-9a-f]{64}")
    }

    /**
     * Limits results to 100 events. With since null the filter has no lower time bound.
     */
    fun buildFilter(since: Long?): Filter {
        val filter = Filter()
            .kinds(notificationKinds.map { kind -> Kind(kind.toUShort()) })
            .pubkey(PublicKey.parse(pubkey))
            .limit(100u)
        return if (since != null) filter.since(Timestamp.fromSecs(since.toULong())) else filter
    }

    /**
     * Fetches short notes by ID and returns their previews. Adds each preview to [out].
     */
    suspend fun fetchNotes(
        noteIds: List<String>,
        out: HashMap<String, NoteItem>
    ) {
        try {
            // Asks only for kinds 1, 6 and 1111, a narrower set than notificationKinds.
            val eventFilter =
                FilterBuilder.idFilter(noteIds).kinds(
                    listOf(
                        Kind(1u),
                        Kind(6u),
                        Kind(1111u)
                    )
                )

            // Each raw event is paired with its parsed form, so the converter can look up raw
            // events by ID later.
            val parsed = client.fetchEvents(eventFilter).map { event ->
                    CacheEntry(event, EventParser.parse(event.asJson()))
                }
            // An empty result leaves out untouched.
            if (parsed.isEmpty()) return

            // The IDs of the pairs that filterReposts returns are collected into a set; all other
            // fetched events count as withdrawn.
            val filteredEvents = TipEventResolver.filterReposts(
                client, parsed
            ).mapTo(HashSet()) { it.second.id }

            // If an ID appears twice, the last raw event wins in this lookup.
            val eventsById = parsed.associateBy(
                { it.second.id },
                { it.first }
            )

            for (parsedEvent in parsed) {
                val eventId = parsedEvent.second.id
                val note: NoteItem =
                    if (parsedEvent.second.id in filteredEvents) {
                        // A null conversion becomes NotFound instead of being skipped.
                        NoteConverter.fromTipsEventWithDefault(parsedEvent.second,
                            { id: String -> eventsById[id] }, 2
                        )?.let(::NoteItemLoaded) ?: NoteMissing
                    } else {
                        NoteWithdrawn
                    }
                // Overwrites any entry the caller already had for this ID. If an exception is
                // thrown partway, the entries written so far stay in out.
                out[eventId] = note
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop. Any other failure ends the
            // method silently.
            throw e
        } catch (e: Exception) {
            // failed to fetch notes
        }
    }

    override suspend fun fetchLatestEventId(): String? {
        return try {
            // Any failure, including building the filter, results in null.
            client.subscribe(buildFilter(sinceStore.get() as Long?))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
