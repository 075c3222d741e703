/*
 * A profile fetched once from the session's relays (the background checks name their senders with
 * it).
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.first

/** [pubkey]'s profile as the account's relays have it now. */
suspend fun SessionProfiles.fetchProfile(pubkey: String): Profile = flowOf(pubkey).first()
