/*
 * Profiles by public key, as NotificationSync asks for them: from the cache when younger than
 * maxAgeSeconds, else from the relays.
 */
package unnamed

import com.melneno.nostr.model.Profile

interface ProfileClient {
    suspend fun fetchProfiles(pubkeys: List<String>, maxAgeSeconds: Long): Map<String, Profile>
}
