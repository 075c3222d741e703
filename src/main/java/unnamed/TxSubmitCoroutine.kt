/*
 * Runs one submission as a single suspend call: it publishes remotely first and touches local
 * settings only after at least one relay accepts, so a failed publish leaves stored settings
 * unchanged. Success writes a scan configuration built from the start state, and non-cancellation
 * failures write the caller's target instead.
 */
package unnamed

import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * Publishes the watcher for the send request, stores the resulting account
 * settings, releases the previous account's client, refreshes the current
 * request and moves the view state to the next scan configuration. Failures
 * are written into the view state; cancellation is rethrown.
 */
class TxSubmitCoroutine(
    private val walletService: SetupViewModel,
    private val sendRequest: SendRequest,
    private val sendParams: SendParams,
    private val enabled: Boolean,
    private val target: ScanConfig,
) {
    suspend fun run() {
        // Captured before the try so that the success path and both failure branches update the
        // same flow.
        val stateFlow = walletService.stateFlow

        try {
            // Read before the new account is saved, so it still names the previous request that is
            // released below and then replaced.
            val current = walletService.currentRequest
            val supported = walletService.isVersionSupported(sendRequest.version)
            val address = sendRequest.address
            val query = TxQuery(sendParams.id, sendParams.items)
            val result = (walletService.watcherRepository as WatcherRepositoryImpl)
                .publishWatcher(address, query, supported)
            // With no relay accepting the watcher, the SyncException reaches the branch that
            // stores errNotPublished as the state id.
            if (!result.hasSuccessRelays()) {
                throw SyncException(SetupViewModel.errNotPublished)
            }
            val settings = walletService.transactionSender
            val addressText = address.asString()
            val network = sendRequest.network
                ?: throw IllegalStateException("network is not set")
            val networkName = when (network) {
                Network.MAINNET -> "mainnet"
                Network.STAGENET -> "stagenet"
                // This exception is caught by the generic branch and reported through
                // toErrorMessage.
                Network.TESTNET -> throw IllegalArgumentException("testnet is not part of the protocol")
            }
            val nonce = walletService.nonceSourceB.next() as Number
            val longValue = nonce.toLong()
            val account = MoneroAccount(
                addressText,
                "",
                sendParams.id,
                networkName,
                longValue,
                sendParams.items,
                supported,
            )
            settings.saveSettings(account)
            settings.resetSettings()
            // Only a previous request that is not retained has its client released.
            if (current != null && !current.isRetained()) {
                try {
                    walletService.clientFactory.release(current.key)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Failures while releasing the previous client are ignored.
                }
            }
            try {
                walletService.resolver.invoke(sendParams.items)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures of the resolver are ignored.
            }
            val flow = walletService.transactionSender.watcherFlow
            // Suspends until watcherFlow emits. A first value that is not a MoneroAccount fails
            // the cast and lands in the generic failure branch.
            walletService.currentRequest = flow.first() as MoneroAccount
            val addressString = address.asString()
            walletService.isLoading = enabled
            walletService.pendingAddress = null
            // A pending, not yet consumed result skips loading the start state.
            val start = if (target.result != null && !target.consumed) {
                EmptyState
            } else {
                walletService.loadStartState(addressString, null, enabled)
            }
            val config = start.toScanConfig(
                StateParam(
                    addressString,
                    null,
                    supported,
                ),
            )
            // Compare-and-set retry: if another writer changed the value between the read and the
            // set, the loop re-reads and retries so neither update is lost. Null takes the place
            // the failure branches fill with an error.
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(value, value.copy(config, null))) {
                    break
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: SyncException) {
            // Keeps the target configuration and records the exception's stateId.
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(value, value.copy(target, e.stateId))) {
                    break
                }
            }
        } catch (e: Exception) {
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(value, value.copy(target, e.toErrorMessage()))) {
                    break
                }
            }
        }
    }
}
