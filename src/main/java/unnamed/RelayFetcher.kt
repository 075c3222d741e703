/*
 * Shared between the session's signer and its RelayManager (NostrClientLauncher hands both the
 * same instance): the signer asks it before it answers a relay's NIP-42 AUTH, and the launcher
 * points the check at RelayManager.isOwnListRelay once the manager exists.
 */
package unnamed

class RelayFetcher {
    /** Whether a relay URL (null when the AUTH event names none) may be authenticated to. */
    @Volatile
    var ownListRelayCheck: suspend (String?) -> Boolean = { false }

    suspend fun connect(relay: String?): Boolean = ownListRelayCheck(relay)
}
