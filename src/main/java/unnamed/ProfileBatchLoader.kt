/*
 * Fills a shared profile state for a set of public keys in two passes: first it publishes the keys
 * at once with known or placeholder profiles, then it loads from the store and merges the results
 * in. Both writes retry compare-and-set, so a concurrent change is read again rather than
 * overwritten. Store failures are swallowed, leaving the placeholders, but cancellation is
 * rethrown.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ProfileBatchEntry as CacheEntry
import unnamed.ProfileBatchState as ProfileState

internal class ProfileBatchLoader(
    private val store: ProfileStore,
    private val state: MutableStateFlow<ProfileState>
) {
    suspend fun load(request: Triple<Set<String>, Boolean, Boolean>) {
        val (pubkeys, resumed, keepLoaded) = request

        // Show the requested keys right away, with placeholder profiles where nothing is known yet.
        while (true) {
            val current = state.value
            // Entries for keys outside this request are dropped, since the list is rebuilt from
            // pubkeys alone.
            val placeholderEntries = pubkeys.map { key ->
                val existing = current.entries.firstOrNull { it.pubkey == key }
                CacheEntry(pubkey = key, profile = existing?.profile ?: Profile.Companion.fromPubkey(key))
            }
            val updated = current.copy(
                entries = placeholderEntries,
                onResume = resumed,
                hasResume = keepLoaded
            )
            if (state.compareAndSet(current, updated)) break
        }

        try {
            store.prefetchProfiles(pubkeys)
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            // A failed prefetch does not stop the load below.
        }
        val loaded: Map<String, Profile> = try {
            store.loadProfiles(pubkeys, 31536000L)
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            emptyMap()
        }

        while (true) {
            val current = state.value
            val updatedEntries = pubkeys.map { key ->
                // A loaded profile that is only the placeholder does not replace what is already shown.
                val resolved = loaded[key]?.takeIf { it != Profile.Companion.fromPubkey(key) }
                    ?: current.entries.firstOrNull { it.pubkey == key }?.profile
                    ?: Profile.Companion.fromPubkey(key)
                CacheEntry(pubkey = key, profile = resolved)
            }
            val updated = current.copy(entries = updatedEntries)
            if (state.compareAndSet(current, updated)) return
        }
    }
}
