/*
 * Runs one encryption of the fixed key with the passphrase from state, moving status from Edit to
 * Busy, then to Done with the result or to Failed with the result cleared.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EncryptionViewModel(
    private val key: String,
) {
    private val encrypter: suspend (String, String) -> String = KeyEncryption::encrypt
    @JvmField
    val state = MutableStateFlow(EncryptionState("", "", EncryptionStatus.Edit, null))
    val stateFlow = state.asStateFlow()

    suspend fun runEncryption() {
        // Set inside the atomic update only when canSubmit passes, so a null value means no
        // encryption starts.
        var passphrase: String? = null
        state.update { current ->
            if (current.canSubmit()) {
                passphrase = current.passphrase
                current.copy(status = EncryptionStatus.Busy)
            } else {
                current
            }
        }

        val input = passphrase ?: return

        try {
            val output = encrypter(key, input)
            state.update { it.copy(status = EncryptionStatus.Done, resultKey = output) }
        } catch (error: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of being shown as Failed.
            throw error
        } catch (error: Exception) {
            state.update { it.copy(status = EncryptionStatus.Failed, resultKey = null) }
        }
    }
}
