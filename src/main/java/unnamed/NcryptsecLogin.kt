/*
 * The ncryptsec login, moved out of BackgroundTask (its type 1; that file merges unrelated jobs):
 * decrypts the ncryptsec [x] with the password [id] under the memory limit of the
 * LoginDependencies [kind] and signs the key in through its login handler; each failure throws a
 * LoginException with the key's error text (not an ncryptsec, a cost above the limit) or the
 * password's (wrong password or damaged payload). LoginDependencies.performLogin runs it.
 */
package unnamed

import com.melneno.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DecryptFailed as DecryptFailure
import unnamed.InvalidKeyFormat as DecryptInvalidKey
import unnamed.LocalSigner as NostrSignerAccount
import unnamed.LoginException as ConversionException

class NcryptsecLogin(private val x: Any?, private val id: Any?, private val kind: Any?) {
    suspend fun login(): Any? = run {
            val deps = this.kind as LoginDependencies
            // Decryption runs on the Default dispatcher. A key result signs in, and each failure
            // result throws a ConversionException with its own login error string.
            val result = withContext(
                Dispatchers.Default,
                NcryptsecDecryptor(this.x as String, deps.longValueProvider(), this.id as String, null) as suspend CoroutineScope.() -> Any?,
            )
            when (result) {
                is HexKeyResult -> {
                    deps.loginHandler.signIn(NostrSignerAccount(result.decryptionKey))
                }
                DecryptFailure -> throw ConversionException(
                    message = null,
                    error = ErrorCode(
                        nameResId = R.string.login_error_wrong_password,
                        renderVars = emptyList<Any?>(),
                    ),
                )
                DecryptInvalidKey -> throw ConversionException(
                    message = ErrorCode(
                        nameResId = R.string.login_error_invalid_key,
                        renderVars = emptyList<Any?>(),
                    ),
                    error = null,
                )
                DecryptRejection -> throw ConversionException(
                    message = ErrorCode(
                        nameResId = R.string.login_error_too_strong,
                        renderVars = emptyList<Any?>(),
                    ),
                    error = null,
                )
            }
            Unit
    }
}

/** The memory limit the login holder was given (AccountViewModel: AvailableMemoryLimit). */
fun LoginDependencies.longValueProvider(): Long = (provider as Callback).call() as Long

/** The handler the login holder was given, which signs a key in. */
val LoginDependencies.loginHandler: LoginHandler get() = source as LoginHandler

