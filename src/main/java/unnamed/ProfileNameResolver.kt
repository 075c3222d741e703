/*
 * Gathers the public keys a batch of notes refers to, then maps those keys to readable profile
 * names.
 */
package unnamed

import com.melneno.nostr.model.Note
import unnamed.ProfileSegment as Structure
import unnamed.ProfileStore as Clock
import unnamed.ProfileStore as ProfileFetcher

object ProfileNameResolver {
    @JvmStatic
    fun collectReferencedKeys(events: List<Note>): Set<String> = events
        .flatMap { listOfNotNull(it, it.repostedNote) }
        .flatMap { note ->
            note.mentions + RichTextParser.parseCached(note.content).filterIsInstance<Structure>().map { it.pubkey }
        }
        .toSet()

    suspend fun fetchProfileNames(source: Clock, keys: Collection<String>): Map<String, String> {
        if (keys.isEmpty()) return emptyMap()
        val fetcher = source as ProfileFetcher
        fetcher.requestProfiles(keys)
        // The span passed is one year in seconds, 31,536,000; a display name wins over a name,
        // blank values count as missing, and keys with neither are dropped.
        return fetcher.fetchProfiles(keys, 365L * 24 * 60 * 60)
            .mapNotNull { (pubkey, profile) ->
                (profile.displayName.takeIf { !it.isNullOrBlank() } ?: profile.name.takeIf { !it.isNullOrBlank() })
                    ?.let { pubkey to it }
            }
            .toMap()
    }
}
