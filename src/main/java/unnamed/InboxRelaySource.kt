/*
 * Gives OnboardingViewModel the relays a new account's relay list starts with (the PendingSetup's
 * relays); OnboardingViewModel calls it as its RelayFetcher. Written from
 * OnboardingViewModel.completeSetup.
 */
package unnamed

import kotlinx.coroutines.flow.first

fun interface InboxRelaySource {
    suspend operator fun invoke(): List<String>
}

/** The relays stored in the settings (the ones the engine starts on) as a new account's relay list. */
class StoredRelaySource(private val storage: NostrStorage) : InboxRelaySource {
    override suspend fun invoke(): List<String> = storage.relays().first()
}
