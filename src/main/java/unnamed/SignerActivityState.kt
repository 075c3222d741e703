/*
 * The NIP-55 signer request the activity is showing (its id) and whether the signer app is busy.
 * SessionManager resets both on logout; MainActivity's companion fields of the same names are
 * these two flows.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object SignerActivityState {
    @JvmField val pendingSignerRequest = MutableStateFlow<String?>(null)
    @JvmField val signerBusy = MutableStateFlow(false)
}
