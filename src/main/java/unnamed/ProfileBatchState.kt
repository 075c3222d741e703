/*
 * The state ProfileBatchLoader fills (it names it ProfileState, its rows CacheEntry): one row per
 * requested key with the profile shown for it, and the two flags of the load request.
 */
package unnamed

import com.melneno.nostr.model.Profile

data class ProfileBatchEntry(val pubkey: String, val profile: Profile)

data class ProfileBatchState(
    val entries: List<ProfileBatchEntry> = emptyList(),
    val onResume: Boolean = false,
    val hasResume: Boolean = false,
)
