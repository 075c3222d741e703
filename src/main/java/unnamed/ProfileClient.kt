/*
 * Profiles by public key, as NotificationSync asks for them: from the cache when younger than
 * maxAgeSeconds, else from the relays.
 */
package unnamed

import com.melneno.nostr.model.Profile

interface ProfileClient {
    suspend fun fetchProfiles(pubkeys: List<String>, maxAgeSeconds: Long): Map<String, Profile>

    companion object {
        /** [pubkey]'s profile from [client] (a cached one up to an hour old); its bare profile when none is known. */
        suspend fun fetch(client: ProfileClient, pubkey: String): Profile =
            client.fetchProfiles(listOf(pubkey), 3600L)[pubkey] ?: Profile.fromPubkey(pubkey)
    }
}
