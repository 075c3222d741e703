/*
 * The key pair OnboardingViewModel generates for a new account: the secret key as hex and as nsec,
 * the public key as npub and as hex. Written from OnboardingViewModel.
 */
package unnamed

data class GeneratedKeys(
    val nsec: String,
    val nsecBech32: String,
    val npub: String,
    val publicKeyHex: String,
)
