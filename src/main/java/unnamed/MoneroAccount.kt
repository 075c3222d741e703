/*
 * The Monero pay-to account of the user as the settings keep it: the primary address, the
 * watcher it is registered with (URL and Nostr pubkey), the network name ("mainnet" or
 * "stagenet"), when it was registered (seconds), the watcher's relays and whether exact amounts
 * are hidden. The watcher setup builds it after the announcement is published.
 */
package unnamed

data class MoneroAccount @JvmOverloads constructor(
    @JvmField val address: String,
    @JvmField val watcherUrl: String,
    @JvmField val watcherPubkey: String,
    @JvmField val network: String,
    @JvmField val registeredAt: Long,
    @JvmField val watcherRelays: List<String>,
    @JvmField val amountsHidden: Boolean,
    @JvmField val supportsPublic: Boolean = false,
) {
    /** Whether exact amounts are hidden ([amountsHidden]), under the name the settings rows read. */
    @JvmField val amountsPrivate: Boolean = amountsHidden

    /**
     * Whether the amounts switch may turn the amounts public: the watcher supports them
     * ([supportsPublic], under the name the switch's click handler, DispatchingFunction kind 7,
     * reads; ActionDispatcher kind 18 reads it as its config's supportsPublic).
     */
    @JvmField val settingsVisible: Boolean = supportsPublic
}
