/*
 * Stand-in for nostr-sdk's Relay: written from the app's calls; one relay of a Client's pool, a
 * WebSocket through OkHttp (over SOCKS when a proxy is set, e.g. Tor), which reconnects after a
 * drop, sends its subscriptions again on each connect and answers NIP-42 AUTH when the client
 * options ask for it.
 */
package rust.nostr.sdk

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.InetSocketAddress
import java.net.Proxy
import java.time.Duration
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class Relay internal constructor(
    private val url: RelayUrl,
    internal val opts: RelayOptions,
    private val client: Client,
) : Disposable {
    @Volatile private var status = RelayStatus.INITIALIZED
    @Volatile private var socket: WebSocket? = null
    @Volatile private var connected = CompletableDeferred<Unit>()
    private val attempts = AtomicLong()
    private val successes = AtomicLong()
    private var failuresInARow = 0
    internal val subs = ConcurrentHashMap<String, List<Filter>>()
    private val listeners = CopyOnWriteArrayList<(RelayMessageEnum) -> Unit>()
    /** Completed by the relay's OK to our AUTH event. */
    @Volatile private var authed = CompletableDeferred<Boolean>()

    fun url(): RelayUrl = url
    fun status(): RelayStatus = status
    fun isConnected(): Boolean = status == RelayStatus.CONNECTED
    fun stats() = RelayConnectionStats(attempts.get().toULong(), successes.get().toULong())
    suspend fun subscriptions(): Map<String, List<Filter>> = HashMap(subs)

    /** Starts connecting (and reconnecting after drops) unless already connected or connecting. */
    @Synchronized
    fun connect() {
        if (status in setOf(RelayStatus.PENDING, RelayStatus.CONNECTING, RelayStatus.CONNECTED)) return
        status = RelayStatus.PENDING
        open()
    }

    /** Closes the connection; no reconnect follows. */
    @Synchronized
    fun disconnect() {
        status = RelayStatus.TERMINATED
        socket?.close(1000, null)
        socket = null
    }

    fun sendMsg(msg: ClientMessage) {
        val ws = socket
        if (ws == null || status != RelayStatus.CONNECTED || !ws.send(msg.json)) fail("relay not connected")
    }

    /** NIP-45 COUNT; a relay that doesn't answer in time gives a "timeout" error. */
    suspend fun countEvents(filter: Filter, timeout: Duration): ULong {
        val id = UUID.randomUUID().toString()
        val answer = CompletableDeferred<ULong>()
        return listen({ m ->
            when {
                m is RelayMessageEnum.Count && m.subscriptionId == id -> answer.complete(m.count)
                m is RelayMessageEnum.Closed && m.subscriptionId == id -> answer.completeExceptionally(NostrSdkException.Generic(m.message))
            }
        }) {
            withTimeoutOrNull(timeout.toMillis()) {
                awaitConnected()
                sendMsg(ClientMessage.count(id, filter))
                answer.await()
            } ?: fail("timeout")
        }
    }

    internal suspend fun <T> listen(listener: (RelayMessageEnum) -> Unit, block: suspend () -> T): T {
        listeners += listener
        try { return block() } finally { listeners -= listener }
    }

    /** Waits for the connection, starting it if the relay was never connected; a disconnected relay fails. */
    internal suspend fun awaitConnected() {
        if (status == RelayStatus.TERMINATED) fail("relay not connected")
        if (status == RelayStatus.INITIALIZED) connect()
        connected.await()
    }

    /** Sends [event] and waits for the relay's OK; after an auth-required refusal it waits for AUTH and tries once more. */
    internal suspend fun publish(event: Event): String? {
        var retried = false
        while (true) {
            val ok = CompletableDeferred<RelayMessageEnum.Ok>()
            val reply = listen({ m -> if (m is RelayMessageEnum.Ok && m.eventId == event.id()) ok.complete(m) }) {
                withTimeoutOrNull(SEND_TIMEOUT) { awaitConnected(); sendMsg(ClientMessage.event(event)); ok.await() }
            } ?: return "timeout"
            if (reply.status) return null
            if (retried || !reply.message.startsWith("auth-required") || !client.autoAuth) return reply.message
            if (withTimeoutOrNull(SEND_TIMEOUT) { authed.await() } != true) return reply.message
            retried = true
        }
    }

    private fun open() {
        status = RelayStatus.CONNECTING
        attempts.incrementAndGet()
        val request = try { Request.Builder().url(url.toString()).build() }
        catch (e: Exception) { status = RelayStatus.TERMINATED; return }
        socket = httpClient().newWebSocket(request, Listener())
    }

    private fun httpClient(): OkHttpClient {
        val mode = opts.mode
        val proxy = when {
            mode is ConnectionMode.Proxy -> InetSocketAddress.createUnresolved(mode.addr, mode.port.toInt())
            client.proxyAddr != null -> client.proxyAddr.let {
                InetSocketAddress.createUnresolved(it.substringBeforeLast(':'), it.substringAfterLast(':').toInt())
            }
            else -> null
        }
        return if (proxy == null) http else http.newBuilder().proxy(Proxy(Proxy.Type.SOCKS, proxy)).build()
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@Relay) {
                if (socket !== webSocket) return
                status = RelayStatus.CONNECTED
                failuresInARow = 0
            }
            successes.incrementAndGet()
            subs.forEach { (id, filters) -> webSocket.send(ClientMessage.req(id, filters).json) }
            connected.complete(Unit)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (socket !== webSocket) return
            val msg = runCatching { RelayMessage.fromJson(text) }.getOrNull() ?: return
            val m = msg.asEnum()
            if (m is RelayMessageEnum.EventMsg && !m.event.verify()) return
            listeners.forEach { it(m) }
            if (m is RelayMessageEnum.Auth) answerAuth(m.challenge)
            client.received(url, msg)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); dropped(webSocket) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = dropped(webSocket)
    }

    /** A lost connection is retried after 1, 2, 4 ... 60 s unless the relay was disconnected on purpose. */
    private fun dropped(webSocket: WebSocket) {
        val delayMs: Long
        synchronized(this) {
            if (socket !== webSocket) return
            socket = null
            authed = CompletableDeferred()
            if (connected.isCompleted) connected = CompletableDeferred()
            if (status == RelayStatus.TERMINATED || client.closed) return
            status = RelayStatus.DISCONNECTED
            delayMs = minOf(60_000L, 1000L shl minOf(failuresInARow++, 6))
        }
        client.scope.launch {
            delay(delayMs)
            synchronized(this@Relay) { if (status == RelayStatus.DISCONNECTED && !client.closed) open() }
        }
    }

    /** NIP-42: signs kind 22242 with the client's signer; on OK the subscriptions go out again. */
    private fun answerAuth(challenge: String) {
        val signer = client.signerOrNull ?: return
        if (!client.autoAuth) return
        client.scope.launch {
            runCatching {
                val event = EventBuilder(Kind(22242u), "")
                    .tags(listOf(Tag.parse(listOf("relay", url.toString())), Tag.parse(listOf("challenge", challenge))))
                    .sign(signer)
                val ok = CompletableDeferred<Boolean>()
                val accepted = listen({ m -> if (m is RelayMessageEnum.Ok && m.eventId == event.id()) ok.complete(m.status) }) {
                    sendMsg(ClientMessage.auth(event))
                    withTimeoutOrNull(SEND_TIMEOUT) { ok.await() } ?: false
                }
                authed.complete(accepted)
                if (accepted) subs.forEach { (id, filters) -> runCatching { sendMsg(ClientMessage.req(id, filters)) } }
            }
        }
    }

    internal companion object {
        const val SEND_TIMEOUT = 10_000L
        val http: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .pingInterval(60, TimeUnit.SECONDS)
            .build()
    }
}
