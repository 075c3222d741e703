/*
 * Gives OnboardingViewModel the relays a new account's relay list starts with (the PendingSetup's
 * relays); OnboardingViewModel calls it as its RelayFetcher. Written from
 * OnboardingViewModel.completeSetup.
 */
package unnamed

fun interface InboxRelaySource {
    suspend operator fun invoke(): List<String>
}
