/*
 * Builds a Nostr client over an LMDB database, with an optional custom signer and proxy-aware
 * options. It wraps the client in a RelayManager with its own IO scope and starts the manager for
 * the own-list keys. The signer and the manager share one relay fetcher and one concurrent key
 * set.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.ClientOptions
import rust.nostr.sdk.NostrDatabase
import rust.nostr.sdk.NostrSigner
import kotlin.coroutines.CoroutineContext as CoroutineDebug

class NostrClientLauncher(
    private val databasePath: String,
    private val customSigner: AccountKeys?,
    private val connectionLimit: Int?,
    private val relayPolicy: CoroutineDebug,
    private val autoAuth: Boolean,
    private val ownListKeys: List<String>,
) {
    suspend fun run(): RelayManager {
        val database = NostrDatabase.lmdb(databasePath)
        val pendingOwnListRelays = ConcurrentHashMap.newKeySet<String>()
        val relayFetcher = RelayFetcher()
        relayFetcher.ownListRelayCheck = { false }
        val signer =
            customSigner?.let {
                NostrSigner.custom(MelnenoSigner(it, relayFetcher) { id -> pendingOwnListRelays.add(id) })
            }
        val authOptions = ClientOptions().automaticAuthentication(true)
        val optsWithProxy = RelayConnector2.withProxy(authOptions, connectionLimit)
        val baseBuilder = ClientBuilder().database(database).opts(optsWithProxy)
        val client = signer?.let { baseBuilder.signer(it) }?.build() ?: baseBuilder.build()
        // SupervisorJob keeps one failing child from cancelling the others, and the empty handler
        // swallows uncaught exceptions from launched coroutines.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
        val relayManager = RelayManager(client, customSigner, scope, signer, pendingOwnListRelays, relayPolicy, connectionLimit, autoAuth, relayFetcher)
        // This must come after the manager is created and before start, so that own-list checks go
        // through the manager.
        relayFetcher.ownListRelayCheck = relayManager::isOwnListRelay
        relayManager.start(ownListKeys)
        return relayManager
    }
}
