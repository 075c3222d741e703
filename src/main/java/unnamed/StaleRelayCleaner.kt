/*
 * Polls every 25 ms until config.nextCheck passes, reconnecting relays whose connection was seen
 * after their last check. Each round first looks for any url still pending; a url with no info
 * entry counts as pending, so the loop keeps going until it appears or time runs out. A url that
 * passes every filter is added to excludedUrls, removed from relayInfo and passed to
 * EventBroadcaster.connectJob, so this cleaner reconnects it at most once.
 */
package unnamed

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import rust.nostr.sdk.Event
import rust.nostr.sdk.RelayUrl

private class StaleRelayCleaner(
    private val config: StaleConfig,
    private val urls: Map<String, RelayUrl>,
    private val deadline: Long,
    private val relayInfo: ConcurrentHashMap<String, OkStatus>,
    private val relayStates: ConcurrentHashMap<String, Any>,
    private val excludedUrls: HashSet<String>,
    private val relayPool: EventBroadcaster,
    private val sourceEvent: Event
) {
    suspend fun run() {
        while (System.nanoTime() < config.nextCheck
        ) {
            var hasEligible = false

            // A relay without a status entry still counts as pending.
            for (url in urls.keys) {
                if (relayStates.containsKey(url)) {
                    continue
                }

                val info = relayInfo[url]
                if (info != null) {
                    if (info.finished) {
                        continue
                    }

                    if (!EventBroadcaster.isValidUrl(info.url)) {
                        continue
                    }

                    if (excludedUrls.contains(url)) {
                        continue
                    }

                    if (relayPool.statuses[url] != null) {
                        continue
                    }
                }

                hasEligible = true
                break
            }

            // With no pending relay left, the loop stops before the deadline.
            if (!hasEligible) {
                break
            }

            for ((url, relayUrl) in urls) {
                val info = relayInfo[url]
                if (info == null) {
                    continue
                }

                if (info.finished) {
                    continue
                }

                if (!EventBroadcaster.isValidUrl(info.url)) {
                    continue
                }

                if (excludedUrls.contains(url)) {
                    continue
                }

                if (relayPool.statuses[url] != null) {
                    continue
                }

                // A missing lastSeen defaults to 0, so such a relay passes only if its checkedAt
                // is negative.
                val connectTs = relayPool.lastSeen[url] ?: 0L
                if (connectTs <= info.checkedAt) {
                    continue
                }

                excludedUrls.add(url)
                relayInfo.remove(url)
                EventBroadcaster.connectJob(
                    relayPool,
                    relayStates,
                    sourceEvent,
                    relayUrl
                )
            }

            // While nextCheck still equals the deadline and some relay has finished, the wait is
            // cut to one recheck interval from now, capped at the deadline. After that change
            // nextCheck no longer equals the deadline, so this shortening happens at most once.
            if (config.nextCheck == deadline && relayInfo.values.any { it.finished }) {
                config.nextCheck = minOf(deadline, System.nanoTime() + relayRecheckInterval.toNanos())
            }

            delay(25L)
        }
    }
}
