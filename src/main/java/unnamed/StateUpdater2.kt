/*
 * Applies one of two changes to the SetupViewModel state: mode 0 tries a send, and any other mode
 * reads an address and, if it parses to the expected kind, puts it into an empty address step.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class StateUpdater2(
    private val mode: Int,
    private val viewModel: SetupViewModel
) : suspend CoroutineScope.() -> Unit {
    suspend override fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // runCatching swallows any send failure, so verified becomes false whether or not
                // the send succeeded.
                runCatching { viewModel.transactionSender.send() }
                    .onFailure { if (it is CancellationException) throw it }
                viewModel.stateFlow.update { it.copy(verified = false) }
            }
            else -> {
                viewModel.readAddress()?.let { address ->
                    val parsed = runCatching { Address.parse(address) }.getOrNull()
                    if (parsed?.kind == viewModel.addressKind) {
                        // Fill in the address step only while it is still empty
                        viewModel.stateFlow.update { current ->
                            val addressStep = current.step as? AddressStep
                            // update may rerun this lambda against newer state, so the check is
                            // repeated each time; other steps pass through unchanged.
                            if (addressStep != null && addressStep.address.length == 0) {
                                current.copy(step = addressStep.copy(address = address))
                            } else {
                                current
                            }
                        }
                    }
                }
            }
        }
    }
}
