/*
 * What ProfileNameResolver asks of the profile store (it names it ProfileFetcher): queue the keys
 * for a background metadata fetch, and the profiles of any collection of keys.
 */
package unnamed

import com.melneno.nostr.model.Profile

fun ProfileStore.requestProfiles(keys: Collection<String>) = prefetchProfiles(keys)

suspend fun ProfileStore.fetchProfiles(keys: Collection<String>, maxAgeSeconds: Long): Map<String, Profile> =
    loadProfiles(keys, maxAgeSeconds)
