/*
 * The follow graph as ProfileLoader reads it (it names it Settings3): profiles for pubkeys, and the
 * next page of a profile's followers or follows. TipFetcher answers it from kind-3 lists.
 */
package unnamed

import com.melneno.nostr.model.Profile

interface FollowGraph {
    suspend fun fetchProfiles(pubkeys: List<String>): Map<String, Profile>

    suspend fun loadFollowers(pubkey: String, page: FollowPage): FollowPage

    suspend fun loadFollowing(pubkey: String, page: FollowPage): FollowPage
}
