/*
 * Holds one of two relay-monitoring steps, picked by which constructor built it. The polling step
 * calls a fetch and writes an outcome into a shared boolean ref. The maintenance step walks a
 * relay snapshot, reconnects relays whose back-off has run out and disconnects relays that keep
 * failing. The manager's disconnectedAt map is the shared back-off record between these passes.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import rust.nostr.sdk.Relay
import rust.nostr.sdk.RelayStatus

class RelayMonitorLoop private constructor(
    private val mode: Byte,
    private val fetch: (suspend () -> List<*>?)?,
    private val startedAt: Long,
    private val hasResult: Ref.BooleanRef?,
    private val keepWaiting: (() -> Boolean)?,
    private val timeout: Duration?,
    private val snapshot: RelaySnapshot?,
    private val pool: RelayManager?
) {

    /**
     * Polling form; startedAt is a System.nanoTime reading, and the snapshot and pool fields stay
     * null.
     */
    constructor(
        fetch: suspend () -> List<*>?,
        startedAt: Long,
        hasResult: Ref.BooleanRef,
        keepWaiting: () -> Boolean,
        timeout: Duration
    ) : this(0, fetch, startedAt, hasResult, keepWaiting, timeout, null, null)

    /**
     * Maintenance form; only the snapshot and pool are set.
     */
    constructor(snapshot: RelaySnapshot, pool: RelayManager) :
        this(1, null, 0L, null, null, null, snapshot, pool)

    suspend operator fun invoke() {
        if (mode.toInt() == 0) {
            val relays = fetch!!()
            if (relays != null) {
                // Example: with a 10 s timeout, an empty list at 9,800 ms passes the 9,750 ms
                // cut-off and sets the flag false, while at 5,000 ms with keepWaiting true it
                // stays true; a null fetch leaves the flag untouched.
                val elapsedMs = (System.nanoTime() - startedAt) / 1_000_000L
                // An empty answer is final once waiting is no longer wanted or the timeout (less 250 ms) has passed
                hasResult!!.element = !(relays.isEmpty() &&
                    (!keepWaiting!!() || elapsedMs >= timeout!!.toMillis() - 250L))
            }
        } else {
            val snapshot = snapshot!!
            val pool = pool!!
            // Keeps snapshot URL order and skips URLs that have no relay object.
            val relays = ArrayList<Pair<String, Relay>>()
            for (url in snapshot.urls) {
                val relay = snapshot.relays[url]
                if (relay != null) {
                    relays.add(Pair(url, relay))
                }
            }
            val now = System.nanoTime()

            // Reconnect relays whose back-off period has run out
            for ((url, relay) in relays) {
                val disconnectedAt = pool.disconnectedAt[url] ?: continue
                // reconnectDelayMs is converted to nanoseconds, so a delay of 30,000 ms needs
                // 3×10^10 ns since the disconnect.
                if (relay.status() == RelayStatus.TERMINATED &&
                    now - disconnectedAt >= pool.reconnectDelayMs * 1_000_000L
                ) {
                    // The entry is kept while offline, so a relay that comes due then is
                    // reconnected once the network is back.
                    if (pool.networkAvailable.value) {
                        pool.disconnectedAt.remove(url)
                        try {
                            relay.connect()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Exception) {
                        }
                        pool.refreshRelayState()
                    }
                }
            }

            // Relays that never connected are dropped only while some relay is usable
            if (relays.any { (url, relay) -> url in pool.preferredRelays || relay.stats().success() > 0uL }) {
                for ((url, relay) in relays) {
                    // Relays already in back-off are left for the reconnect pass.
                    if (pool.disconnectedAt.containsKey(url)) continue
                    val status = relay.status()
                    if (status != RelayStatus.TERMINATED && RelayManager.activeStatusNames.contains(status.name)) {
                        val stats = relay.stats()
                        // Example: with maxFailedAttempts 3, a non-preferred relay with 3 attempts
                        // and no success is stamped with the current time and disconnected, which
                        // starts its back-off.
                        if (stats.success() == 0uL && url !in pool.preferredRelays &&
                            stats.attempts() >= pool.maxFailedAttempts
                        ) {
                            pool.disconnectedAt[url] = now
                            try {
                                relay.disconnect()
                            } catch (e: CancellationException) {
                                throw e
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

}
