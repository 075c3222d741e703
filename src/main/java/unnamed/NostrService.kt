/*
 * The relay engine as ProfilePublisher reaches it: the account's RelayManager (relayPool), and the
 * relay list event (kind 10002) a new account publishes, each relay for reading and writing.
 * Written from ProfilePublisher.
 */
package unnamed

import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag

class NostrService(@JvmField val relayPool: RelayManager) {
    companion object {
        @JvmStatic
        fun buildRelayListEvent(relays: List<*>): EventBuilder =
            EventBuilder(Kind(10002u), "").tags(relays.map { Tag.parse(listOf("r", (it as String).trim().trimEnd('/'))) })
    }
}
