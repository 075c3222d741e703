/*
 * The login screen's two logins, run by AccountViewModel through its login holder
 * (LoginDependencies.performLogin keeps the screen's loading flag and error texts up to date):
 * with a pasted key (an nsec or hex key signs in at once; an ncryptsec is decrypted with the
 * password first), or with the NIP-55 signer app (its public key is asked for, and the account
 * logs in with the app as its signer).
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.melneno.app.R
import com.melneno.nostr.nip55.Nip55
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object AccountLogins {
    @Suppress("UNCHECKED_CAST")
    private fun AccountViewModel.loginState() = uiState.state as MutableStateFlow<LoginState>

    /** The login screen's state. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun state(viewModel: AccountViewModel): StateFlow<LoginState> = viewModel.uiState.output as StateFlow<LoginState>

    @JvmStatic
    fun login(viewModel: AccountViewModel, secret: String, password: String): Job = viewModel.viewModelScope.launch {
        val deps = viewModel.uiState
        deps.performLogin(viewModel.loginState()) {
            val key = secret.trim()
            if (key.startsWith("ncryptsec", ignoreCase = true)) {
                NcryptsecLogin(key, password, deps).login()
            } else {
                val signer = try {
                    LocalSigner(key)
                } catch (e: Exception) {
                    throw LoginException(StringResource(R.string.login_error_invalid_key, emptyList<Any>()), null)
                }
                LoginHandler(viewModel).signIn(signer)
            }
        }
    }

    @JvmStatic
    fun loginWithSigner(viewModel: AccountViewModel): Job = viewModel.viewModelScope.launch {
        val deps = viewModel.uiState
        deps.performLogin(viewModel.loginState()) {
            val (approved, data) = viewModel.viewModel.signerBridge.request(Nip55.publicKeyRequest())
            when (val outcome = Nip55.parsePublicKeyResult(approved, data)) {
                is SignerApproved -> viewModel.viewModel.loginWithExternalSigner(outcome.pubkey, outcome.signerPackage)
                SignerRejected -> throw LoginException(StringResource(R.string.login_error_rejected, emptyList<Any>()), null)
                else -> throw LoginException(StringResource(R.string.login_error_signer, emptyList<Any>()), null)
            }
        }
    }
}
