/*
 * Looks up a note by event id and checks its author against a block set. It then loads the
 * author's profile and mentions and caches the combined result. Failures fall back to a missing
 * result, a pubkey-only profile or an empty map, while cancellation is rethrown so coroutines
 * still stop.
 */
package unnamed

import com.melneno.nostr.model.Profile
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class ProfileRepository(
    private val relayPool: NoteFetcher,
    private val profileSource: ProfileService,
    private val relayListFlow: RelayListStore
) {

    private val cache = ConcurrentHashMap<String, FoundNoteResult>()

    companion object {
        private const val CACHE_MAX = 200
    }

    suspend fun getProfile(eventId: String, relayUrls: List<String>, query: String): ProfileResult {
        val cached = cache[eventId]
        if (cached != null) {
            // The block check also runs on a cache hit, so an author blocked after caching is
            // still reported as blocked.
            return if (cached.note.author in relayListFlow.value) {
                BlockedProfile
            } else {
                cached
            }
        }

        val fetched = try {
            relayPool.fetch(eventId, relayUrls, query)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            EmptyResult
        }
        // A fetch error becomes EmptyResult, which, like any result other than NoteFound, ends as
        // MissingProfile.
        val foundNote = fetched as? NoteFound ?: return MissingProfile

        val note = foundNote.note
        val pubkey = note.author

        if (pubkey in relayListFlow.value) {
            return BlockedProfile
        }

        val profile = try {
            // prefetch runs before loadProfile, and a failure in either falls back to a profile
            // built from the pubkey alone.
            profileSource.prefetch(listOf(pubkey))
            profileSource.loadProfile(pubkey, 365L * 24 * 60 * 60)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Profile.fromPubkey(pubkey)
        }

        val mentions = try {
            MentionResolver.resolve(profileSource, MentionResolver.prepare(listOf(note)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyMap()
        }

        // Drop the whole cache once it reaches its bound
        if (cache.size >= CACHE_MAX) cache.clear()
        val result = FoundNoteResult(note, profile, mentions)
        cache[eventId] = result
        return result
    }
}
