/*
 * Mode 0 connects the given relays through the manager and returns Unit; any other mode returns
 * the manager's connected relays for those URLs.
 */
package unnamed

import rust.nostr.sdk.RelayUrl

class RelayListConnector(
    private val mode: Byte,
    private val pool: RelayManager,
    private val urls: List<RelayUrl>
) {

    suspend operator fun invoke(): Any? {
        if (mode.toInt() == 0) {
            pool.connectRelays(urls)
            return Unit
        } else {
            return pool.getConnectedRelays(urls)
        }
    }

}
