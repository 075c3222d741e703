/*
 * Resolves a lookup key to a LookupResult, either a note or a targeted event together with the
 * profiles it references, and hides anything sent by a pubkey listed in filterFlow. lookupStatus
 * answers right away from the local cache and the client's cached fetch state, and returns null
 * when a full fetch is still needed. fetchProfileInfo does that fetch and, for events, hands off
 * to loadProfiles to resolve profiles and store the result. Both paths share the cache map and
 * pass every hit through applyFilter, so a pubkey blocked after its result was cached is still
 * hidden.
 */
package unnamed

import com.melneno.nostr.model.Profile
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import unnamed.MutedKeys as StateHolder
import unnamed.NoteLookupClient as RelayEventFetcher2
import unnamed.NoteLookupResult as LookupResult
import unnamed.ProfileStore as ProfileFetcher

class ProfileRepository2(
    val client: RelayEventFetcher2,
    val fetcher: ProfileFetcher,
    val filterFlow: StateHolder
) {
    /**
     * Holds at most 200 entries: a store that finds 200 or more empties it first, so the 201st
     * distinct key leaves one entry, not 201. Blocked and not-found results are never stored.
     */
    val cache = ConcurrentHashMap<String, LookupResult>()

    /**
     * An unblocked fetched note or event also yields null here, because only the full fetch builds
     * its profiles.
     */
    fun lookupStatus(key: String, relay: String?): LookupResult? {
        cache[key]?.let { return applyFilter(it) }

        // Reading the client's cache and its pending requests under client.lock keeps the two
        // consistent with each other; the elvis returns null from the whole method when nothing is
        // cached.
        val cached = synchronized(client.lock) {
            var result = client.getCached(key)
            // A cached miss only counts once this relay has already been asked for the key
            if (result == FetchMissing && relay != null) {
                val pending = client.pendingRequests[key] ?: emptySet()
                if (!pending.any { it.relay == relay }) {
                    result = null
                }
            }
            result
        } ?: return null

        return when (cached) {
            is FetchedEvent -> {
                val pubkey = cached.event.senderKey
                if (pubkey != null && filterFlow.value.contains(pubkey)) {
                    BlockedEventResult(cached.event.detail)
                } else null
            }
            is FetchedNote -> {
                if (filterFlow.value.contains(cached.note.pubkey)) BlockedResult else null
            }
            is FetchMissing -> NotFoundResult
        }
    }

    suspend fun fetchProfileInfo(
        key: String,
        relay: String?,
        filters: List<EventFilter>,
        fallbackRelays: List<String>
    ): LookupResult {
        cache[key]?.let { return applyFilter(it) }

        // Cancellation is rethrown so the calling coroutine still stops; any other failure is
        // treated as a missing key and gives NotFoundResult.
        return when (val lookup = try {
            client.fetchEvents(key, filters, relay, fallbackRelays)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FetchMissing
        }) {
            is FetchedNote -> {
                val event = lookup.note
                val pubkey = event.pubkey
                if (filterFlow.value.contains(pubkey)) {
                    return BlockedResult
                }

                // prefetch runs before fetchOne; if either throws, a placeholder profile for the
                // pubkey stands in so the note still resolves.
                val sender = try {
                    fetcher.prefetch(listOf(pubkey))
                    fetcher.fetchOne(pubkey, 31_536_000)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Profile.placeholder(pubkey)
                }

                // A failure while resolving referenced names only drops the names, not the note.
                val senderNames = try {
                    val refs = ProfileNameResolver.collectReferencedKeys(listOf(event))
                    ProfileNameResolver.fetchProfileNames(fetcher, refs)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emptyMap()
                }

                val info = NoteResult(event, sender, senderNames)
                if (cache.size >= 200) cache.clear()
                cache[key] = info
                info
            }
            is FetchedEvent -> {
                loadProfiles(key, lookup.event)
            }
            FetchMissing -> {
                NotFoundResult
            }
            else -> NotFoundResult
        }
    }

    /**
     * Checks a cached result against the current filter, turning an EventResult into
     * BlockedEventResult with its detail and a NoteResult into BlockedResult; other results pass
     * through unchanged.
     */
    fun applyFilter(result: LookupResult): LookupResult {
        val senderKey = when (result) {
            is NoteResult -> result.note.pubkey
            is EventResult -> result.event.senderKey
            else -> null
        }
        if (senderKey != null && filterFlow.value.contains(senderKey)) {
            return if (result is EventResult) BlockedEventResult(result.event.detail) else BlockedResult
        }
        return result
    }

    suspend fun loadProfiles(key: String, chatEvents: TargetedEvent): LookupResult {
        val senderKey = chatEvents.senderKey
        if (senderKey != null && filterFlow.value.contains(senderKey)) {
            return BlockedEventResult(chatEvents.detail)
        }

        // distinct makes a message to oneself fetch its profile once, and a null sender is left
        // out.
        val keys = listOfNotNull(senderKey, chatEvents.receiverKey).distinct()
        // One failing fetch empties the whole map, so sender and receiver both fall back to
        // placeholders below.
        val map = try {
            fetcher.prefetch(keys)
            keys.associateWith { pubkey ->
                fetcher.fetchOne(pubkey, 31_536_000)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyMap()
        }

        val receiverKey = chatEvents.receiverKey
        // A null sender stays null rather than getting a placeholder.
        val sender = senderKey?.let { map[it] ?: Profile.placeholder(it) }
        val receiver = map[receiverKey] ?: Profile.placeholder(receiverKey)
        val info = EventResult(chatEvents, sender, receiver)

        if (cache.size >= 200) cache.clear()
        cache[key] = info
        return info
    }

    companion object
}
