/*
 * Fetches the peer's profile and shows it in the UI state.
 */
package unnamed

import com.melneno.nostr.model.Profile

private suspend fun StateNotifier.profileFetch() {
          val fetchedProfile = fetchPeerProfile(null) {
              profileRepo.invalidate(it)
          }
          // The UI is updated only when the fetch returns a profile that differs from one built
          // from the peer's pubkey alone.
          if (fetchedProfile != null &&
              fetchedProfile != Profile.fromPubkey(peer)
          ) {
              _uiState.update { it.copy(peer = fetchedProfile) }
          }
    }
