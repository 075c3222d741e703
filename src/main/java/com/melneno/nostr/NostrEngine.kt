/*
 * One account's relay engine as the session uses it: the RelayManager that NostrClientLauncher
 * builds over the account's LMDB database at [path] with the session's signer, started for the
 * account's own relay lists, on the configured [relays]. connect builds and starts it the first
 * time and reconnects after; disconnect closes it. Its relays connect in the network mode of the
 * time it is built (RelayGlobals.networkModes): directly, or through tor's SOCKS port, which the
 * first connect waits for while Tor is on and bootstrapping. The other members are the
 * RelayManager calls the session's parts make, under the names they use.
 */
package com.melneno.nostr

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import unnamed.AccountKeys
import unnamed.AccountUpdate
import unnamed.NostrClientLauncher
import unnamed.PublishResult
import unnamed.RelayConnector2
import unnamed.RelayFailure
import unnamed.RelayGlobals
import unnamed.RelayListData
import unnamed.RelayManager
import unnamed.RelayPolicy
import unnamed.SessionSigner

class NostrEngine(
    private val path: String,
    private val signer: SessionSigner,
    private val dispatcher: CoroutineContext,
    private val relays: List<String>,
) {
    @Volatile private var manager: RelayManager? = null

    /** The running manager; connect must have run. */
    val relayManager: RelayManager get() = manager ?: error("engine not connected")

    val scope: CoroutineScope get() = relayManager.scope

    /** Whether connect has run and disconnect hasn't since. */
    val isConnected: Boolean get() = manager != null

    /** Builds and starts the manager on the configured relays the first time; reconnects after. */
    suspend fun connect() {
        val running = manager
        if (running != null) {
            running.start()
            return
        }
        val proxyPort = RelayConnector2.awaitNetworkMode(RelayGlobals.networkModes, NETWORK_MODE_TIMEOUT_MS)
        val started = NostrClientLauncher(path, signer as AccountKeys, proxyPort, dispatcher, true, listOf(signer.pubkey)).run()
        manager = started
        RelayPolicy.engine = this
        started.updateRelays(relays)
    }

    suspend fun disconnect() {
        val running = manager ?: return
        manager = null
        if (RelayPolicy.engine === this) RelayPolicy.engine = null
        running.close()
    }

    suspend fun reconnect() = relayManager.reconnect()

    /** The relays in the pool (trimmed urls). */
    suspend fun currentRelays(): List<String> = relayManager.currentRelayUrls()

    /** Adds [urls] to the pool; the pool's snapshot (the Account's pool relays) shows them at once. */
    suspend fun addRelays(urls: List<String>) {
        relayManager.addRelays(relayManager.parseRelayUrls(urls))
        relayManager.refreshRelayState()
    }

    suspend fun removeRelays(urls: List<String>) = relayManager.removeRelays(relayManager.parseRelayUrls(urls))

    /** The account's relay list (kind 10002); [tryNetworkFirst] asks the relays before the database. */
    suspend fun fetchRelayList(tryNetworkFirst: Boolean): RelayListData? =
        relayManager.fetchRelayList(emptyList(), tryNetworkFirst)

    suspend fun publish(builder: EventBuilder): PublishResult = relayManager.publishEvent(builder)

    /** Applies the account's changed relay settings to the pool. */
    suspend fun apply(update: AccountUpdate) = relayManager.updateRelays(update.relays)

    /** The accounts [author] follows, from the newest contact list (kind 3); null when none is known. */
    suspend fun fetchFollows(author: PublicKey): Set<String>? {
        val filter = Filter().kind(Kind(3u)).author(author).limit(1uL)
        val list = relayManager.fetchEvents(filter).maxByOrNull { it.createdAt().asSecs() }
            ?: relayManager.requestEvents(filter, relayManager.defaultTimeout).maxByOrNull { it.createdAt().asSecs() }
            ?: return null
        return list.tags().toVec().map { it.asVec() }.filter { it.size >= 2 && it[0] == "p" }.map { it[1] }.toSet()
    }

    /** Adds [url] for a single request; false when it was in the pool already. */
    suspend fun attachTemporary(url: String): Boolean = relayManager.addRelay(mutableListOf(), url)

    suspend fun detachTemporary(url: String) = relayManager.disconnectRelays(listOf(url))

    /** Whether the pool has connections up. */
    val relayStates: StateFlow<Boolean> get() = relayManager.connectionsActive

    suspend fun eventById(id: String): Event? = relayManager.fetchByName(id)

    /** Relays (urls) that answered the signer's AUTH with OK. */
    val authOkEvents: SharedFlow<Any> get() = relayManager.pingHandler

    /** The order number of [url]'s last accepted AUTH; null when none was. */
    fun authOkSeq(url: String): Long? = relayManager.relayAuth[url]

    val authRejectionEvents: SharedFlow<RelayFailure> get() = relayManager.failureEvents

    /** [url]'s last AUTH rejection; null when it has none. */
    fun authRejection(url: String): RelayFailure? = relayManager.failures[url]

    /** Whether the running engine excludes [url]; false while it isn't connected. */
    fun isExcluded(url: String): Boolean =
        manager?.let { m -> runCatching { m.isExcluded(RelayUrl.parse(url)) }.getOrDefault(false) } ?: false

    private companion object {
        /** How long the first connect waits for tor's SOCKS port (a Tor session waits as long for its control socket). */
        const val NETWORK_MODE_TIMEOUT_MS = 60_000L
    }
}
