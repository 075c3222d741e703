/*
 * Evicts a relay's cache entry under the cache mutex, reconnects that relay and then dispatches
 * the removal; separately, reads tip preferences, tries a probe with a timeout and resolver
 * fallback, and derives a tip status and availability flag. The cache helper compares entry
 * identity under the lock. The tip helper rechecks the selected recipient's key after each
 * suspending step, so a stale result never overwrites a newer selection. Failures other than
 * cancellation become fallback values.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Drops the cached entry for [url] if it is still [entry], then reconnects the relay.
 * The removal is dispatched afterwards, even when reconnecting fails.
 */
private suspend fun RelaySubscriptionCache.refreshRelayEntry(
    url: String,
    entry: RelaySubscriptionCache.CacheEntry1,
) {
    val moved =
        mutex.withLock {
            // The identity check leaves alone any newer entry stored for the same url after the
            // caller captured entry.
            if (lruEntries[url] !== entry) {
                false
            } else {
                lruEntries.remove(url)
                addTombstone(url)
                // The counter bump and key-set rebuild happen under the same lock as the removal,
                // so they change together with the map.
                counter.value++
                rebuildKeySet()
                true
            }
        }

    // Only the caller that actually removed the entry reconnects and dispatches, so concurrent
    // callers holding the same entry refresh at most once.
    if (!moved) return

    try {
        relayClient.connectRelays(listOf(url))
    } finally {
        dispatchRemoval(listOf(url))
    }
}

/**
 * Loads the tip presets, resolves [recipient] and publishes the resulting status while
 * [recipient] is still the selected one. The job started on [scope] is cancelled when this
 * returns or fails.
 */
private suspend fun TipViewModel.resolveRecipient(scope: CoroutineScope, recipient: TipRecipient) {
    val amounts = preferences.amounts.first()
    val privateMode = preferences.privateMode.first()
    val displayUnit = preferences.displayUnit.first()
    uiState.update {
        it.copy(
            amounts = amounts,
            selectedAmount = amounts.getOrNull(amounts.size / 2),
            displayUnit = displayUnit,
            privateMode = privateMode,
        )
    }

    val warmUpJob = scope.launch { warmUp(privateMode, recipient) }
    try {
        // A quick probe gets three seconds; otherwise the resolver is asked directly.
        val result =
            try {
                var probed: ProbeResult? = null
                // If the timeout fires, probed stays null and the elvis falls through to a direct
                // probe.
                withTimeoutOrNull(3000L) { probed = awaitProbe(privateMode, recipient, warmUpJob) }
                probed ?: resolver.probe(recipient.handle)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ProbeResult.Failed
            }

        // If the selection changed while probing, returning here drops the result, and the finally
        // block still cancels warm-up.
        if (uiState.value.recipient?.key != recipient.key) return
        val success = result as? ProbeResult.Success
        resolvedTarget = success
        val status: TipStatus =
            if (success != null) {
                TipStatus.Ready
            } else if (!lookupSettings.enabled.value) {
                TipStatus.Unavailable
            } else {
                val address =
                    try {
                        resolver.lookupAddress(recipient.handle)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                if (uiState.value.recipient?.key != recipient.key) return
                if (address == null) {
                    TipStatus.NoAddress
                } else {
                    val label =
                        try {
                            // A blank label is treated the same as no label.
                            fetchLabel(recipient.handle)?.takeIf { it.isNotBlank() }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            null
                        }
                    if (uiState.value.recipient?.key != recipient.key) return
                    TipStatus.Address(address, "monero:$address", null, label)
                }
            }

        val canTip =
            if (status == TipStatus.Ready || status is TipStatus.Address) {
                // Only Ready or Address statuses are checked for availability, and any failure
                // there yields false.
                try {
                    confirmAvailability()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }

        if (uiState.value.recipient?.key == recipient.key) {
            uiState.update {
                it.copy(
                    status = status,
                    paymentOption =
                        if (status == TipStatus.Unavailable) {
                            // Unavailable resets the payment option to the default, while other
                            // statuses keep the current choice.
                            TipViewModel.DEFAULT_PAYMENT_OPTION
                        } else {
                            it.paymentOption
                        },
                    canTip = canTip,
                )
            }
        }
    } finally {
        // Runs on every exit path, including the early returns.
        warmUpJob.cancel()
    }
}
