/*
 * Builds a nostr Client over an LMDB database opened at the given path, with automatic
 * authentication on and, when an account is given, a custom signer wrapping it. It then wraps the
 * client in a NostrClient with its own IO scope, connects it to the relays and returns it. The
 * same concurrent set is passed to both the signer callback and the holder.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import rust.nostr.sdk.Client
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.ClientOptions
import rust.nostr.sdk.NostrDatabase
import rust.nostr.sdk.NostrSigner
import java.util.concurrent.ConcurrentHashMap

internal class ClientStarter(
    private val url:         String,
    private val signerFactory: Account?,
    private val listener:      Dispatcher,
    private val relays:        List<String>
) {

    suspend operator fun invoke(scope:   CoroutineScope): NostrClient {

        val database = NostrDatabase.lmdb(url)

        // A concurrent key set, because the signer callback and the holder both hold this one set
        // and may touch it from different threads.
        val view:       MutableSet<String> = ConcurrentHashMap.newKeySet()

        val signer:  NostrSigner?        = signerFactory ?.let { NostrSigner.custom(AccountSigner(it, SignerCallback(view, 26))) }

        val builder = ClientBuilder()
            .database(database)
            .opts(ClientOptions().automaticAuthentication(true))

        // Without an account no signer is attached, so the client is built without one.
        val client: Client = (if (signer != null) builder.signer(signer) else builder).build()

        // SupervisorJob keeps one failing child coroutine from cancelling the others in this
        // client scope.
        val clientScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + ClientErrorHandler(CoroutineExceptionHandler.Key, 1))

        val holder = NostrClient(client, signerFactory, clientScope, signer, view,  listener )

        // The holder is connected before it is returned.
        holder.connect(relays)

        return  holder
    }
}
