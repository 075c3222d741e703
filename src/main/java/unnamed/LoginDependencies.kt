/*
 * The login screen's state holder, moved out of SearchCoordinator.kt (where it was one of six
 * constructors of a shared holder): AccountViewModel builds it with the login handler, the NIP-55
 * signer bridge, whether a signer app is installed, the logged-out notice, the memory limit for
 * ncryptsec decryption and the signer-missing callback. performLogin runs one login attempt and
 * keeps the LoginState flow's loading flag, error and notice up to date. BackgroundTask (ncryptsec)
 * and LoginFlowContinuation (signer login) name it LoginDependencies.
 */
package unnamed

import com.melneno.app.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.SignerBridge as KeyStore
import unnamed.SignerUnavailableException as SignerException
import unnamed.StringResource as TextResource
import unnamed.StringResource as UiMessage

class LoginDependencies {

  /**
   * Every constructor sets source; the other slots stay null unless the constructor or a later
   * caller assigns them.
   */
  val source: Any?
  var store: Any? = null
  var provider: Any? = null
  var extra: Any? = null
  var state: Any? = null
  var output: Any? = null

  constructor(
    handler: LoginHandler?,
    keys: KeyStore,
    flag: Boolean,
    notice: UiMessage?,
    onDone: Callback?,
    onSignerMissing: Callback?,
  ) {
    source = handler
    store = keys
    provider = onDone
    extra = onSignerMissing
    // The login state starts with flag in its first field, not loading and with notice shown.
    val loginState = MutableStateFlow(LoginState(flag, false, null, null, notice, false))
    state = loginState
    output = loginState.asStateFlow()
  }

  /** Runs [action] while keeping the loading flag and error fields of [loginState] up to date. */
  suspend fun performLogin(loginState: MutableStateFlow<LoginState>, action: suspend () -> Unit) {
    // Results from an earlier attempt are cleared before the action runs.
    loginState.update {
      it.copy(
        isLoading = true,
        error = null,
        errorDetail = null,
        notice = null,
        signerUnavailable = false,
      )
    }
    try {
      action()
      loginState.update { it.copy(isLoading = false) }
    } catch (e: CancellationException) {
      loginState.update { it.copy(isLoading = false) }
      throw e
    } catch (e: SignerException) {
      // A missing signer sets the flag and runs the callback stored in extra instead of showing an
      // error text.
      if (e.reason == SignerUnavailable) {
        loginState.update { it.copy(isLoading = false, signerUnavailable = true) }
        (extra as Callback).call()
      } else {
        loginState.update {
          it.copy(
            isLoading = false,
            error = TextResource(R.string.login_error_failed, arrayOf<Any>().toList()),
          )
        }
      }
    } catch (e: LoginException) {
      // Login errors carry their own text and detail into the state.
      loginState.update { it.copy(isLoading = false, error = e.text, errorDetail = e.detail) }
    } catch (e: Exception) {
      // Any other failure shows the generic login-failed text with no arguments.
      loginState.update {
        it.copy(
          isLoading = false,
          error = TextResource(R.string.login_error_failed, arrayOf<Any>().toList()),
        )
      }
    }
  }
}
