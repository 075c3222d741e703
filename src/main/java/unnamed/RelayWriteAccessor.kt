/*
 * Mode 0 adds the URL as a write relay and wraps the outcome or error in a Result; any other mode
 * reports whether that relay is connected.
 */
package unnamed

import rust.nostr.sdk.RelayUrl

class RelayWriteAccessor(
    private val mode: Byte,
    private val pool: RelayManager,
    private val url: RelayUrl
) {

    suspend operator fun invoke(): Any {
        if (mode.toInt() == 0) {
            return try {
                // Remembered globally when the manager has no relay limit
                if (pool.maxRelays == null) RelayGlobals.directConnectionUsed = true
                Result.success(pool.client.addWriteRelay(url))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            return try {
                val relay = pool.client.relay(url)
                relay.isConnected()
            } catch (_: Throwable) {
                // Any failure, including looking up the relay, counts as not connected.
                false
            }
        }
    }

}
