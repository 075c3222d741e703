/*
 * The login screen's state and the login's own failures, as LoginDependencies.performLogin and its
 * callers use them: whether a NIP-55 signer app is installed, whether an attempt runs, the error
 * texts (error for the key or signer, errorDetail for the password), the notice shown on the
 * screen (e.g. a failed session restore), and whether the last signer login found no signer app.
 * LoginException carries the two texts a failed login shows; Callback is the login's no-argument
 * hook (the memory limit, the signer-missing action); SignerUnavailableException's reason is always
 * SignerUnavailable.
 */
package unnamed

data class LoginState(
    val signerAvailable: Boolean,
    val isLoading: Boolean,
    val error: StringResource?,
    val errorDetail: StringResource?,
    val notice: StringResource?,
    val signerUnavailable: Boolean,
)

class LoginException(message: StringResource?, error: StringResource?) : Exception() {
    val text: StringResource? = message
    val detail: StringResource? = error
}

fun interface Callback {
    fun call(): Any?
}

val SignerUnavailableException.reason: SignerUnavailable get() = SignerUnavailable
