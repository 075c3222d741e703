/*
 * Runs a timed watcher lookup, checks the returned network and public key, stores them on the
 * controller and writes a ready or error status into its UI state. A helper job launched next to
 * the lookup is cancelled in finally, whatever the outcome. Timeouts, check failures and other
 * exceptions each become their own error status, while outside cancellation is rethrown.
 */
package unnamed

import com.melneno.tips.watcher.WatcherInfo
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Looks up the watcher for [target] (15 s timeout) and publishes the outcome into the
 * controller's UI state. The optional [prefetch] is cancelled when the check is cancelled or times out.
 */
class WatcherCheckJob(
    @JvmField val controller: WatcherController,
    @JvmField val target: String,
    @JvmField val prefetch: Deferred<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callback = StatusCallback(17)
        val statusJob = scope.launch(block = WatcherLaunchJob(controller, callback, 27))
        val startTime = System.nanoTime()
        try {
            // Set by the fetch job and read only for the log line below.
            val prefetchUsed = Ref.BooleanRef()
            val info = withTimeout(
                15000L,
                WatcherFetchJob(prefetch, controller, target, prefetchUsed, 4),
            ) as WatcherInfo
            // Nanoseconds divided by 1,000,000 give whole milliseconds, e.g. 2,500,000,000 ns logs
            // as 2500 ms.
            controller.log(
                "check " + target + ": " + (System.nanoTime() - startTime) / 1000000L +
                    " ms after the tap" + (if (prefetchUsed.element) " (prefetch used)" else "")
            )
            // Any other network name maps to null, which the next check turns into a
            // WatcherCheckException.
            val network = when (info.network) {
                "mainnet" -> MoneroNetwork.MAINNET
                "stagenet" -> MoneroNetwork.STAGENET
                else -> null
            }
            if (network == null) {
                throw WatcherCheckException(WatcherController.unsupportedNetworkError)
            }
            if (!KeyFormat.isValidPublicKey(info.pubkey)) {
                throw InvalidFieldException("watcher pubkey")
            }
            // Assigned only after both checks pass, so rejected info never replaces what the
            // controller holds.
            controller.watcherInfo = info
            controller.network = network
            val wallet = controller.wallet
            // The view key only counts when a live wallet is on the watcher's network.
            val viewKeyReady = wallet != null &&
                !wallet.isStale() &&
                wallet.network == info.network &&
                controller.secureStore.read("monero.view_key") != null
            controller.uiState.update { it.copy(status = ReadyStatus(info, viewKeyReady), error = null) }
        } catch (e: TimeoutCancellationException) {
            prefetch?.cancel()
            // This catch must stay above CancellationException, since a timeout is a subtype of
            // it; here the timeout becomes an error status and is not rethrown.
            controller.uiState.update {
                it.copy(
                    status = ErrorStatus(14, controller.watcherName, true),
                    error = WatcherController.timeoutError,
                )
            }
        } catch (e: CancellationException) {
            prefetch?.cancel()
            // Rethrown so cancellation still reaches the enclosing scope.
            throw e
        } catch (e: WatcherCheckException) {
            controller.uiState.update {
                it.copy(status = ErrorStatus(30, controller.watcherName, false), error = e.reason)
            }
        } catch (e: Exception) {
            // Transport and IO failures pass true as the third ErrorStatus argument, as the
            // timeout branch does; other exceptions pass false.
            controller.uiState.update {
                it.copy(
                    status = ErrorStatus(14, controller.watcherName, e is TransportException || e is IOException),
                    error = ErrorText.from(e),
                )
            }
        } finally {
            statusJob.cancel()
        }
    }
}
