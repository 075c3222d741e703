/*
 * Stand-in for nostr-sdk's Client, ClientBuilder, ClientOptions, Connection, ConnectionMode,
 * RelayOptions, SendEventOutput, SubscribeOutput, EventStream and HandleNotification: written from
 * the app's calls; a relay pool over OkHttp WebSockets that fetches, streams, subscribes, sends,
 * counts, keeps received events in its database and hands notifications to the app's handler.
 */
package rust.nostr.sdk

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.time.Duration
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Connection private constructor(internal val addr: String?) : Disposable {
    constructor() : this(null)

    /** A SOCKS proxy "host:port" for every relay. */
    fun addr(addr: String) = Connection(addr)
}

sealed class ConnectionMode {
    object Direct : ConnectionMode()
    /** A SOCKS proxy, such as Tor's. */
    class Proxy(val addr: String, val port: UShort) : ConnectionMode()
}

class RelayOptions private constructor(internal val read: Boolean, internal val write: Boolean, internal val mode: ConnectionMode) : Disposable {
    constructor() : this(true, true, ConnectionMode.Direct)

    fun read(read: Boolean) = RelayOptions(read, write, mode)
    fun write(write: Boolean) = RelayOptions(read, write, mode)
    fun connectionMode(mode: ConnectionMode) = RelayOptions(read, write, mode)
}

class ClientOptions private constructor(internal val autoAuth: Boolean, internal val connection: Connection) : Disposable {
    constructor() : this(true, Connection())

    fun automaticAuthentication(enabled: Boolean) = ClientOptions(enabled, connection)
    fun connection(connection: Connection) = ClientOptions(autoAuth, connection)
}

class ClientBuilder private constructor(
    private val signer: NostrSigner?,
    private val database: NostrDatabase?,
    private val opts: ClientOptions,
) : Disposable {
    constructor() : this(null, null, ClientOptions())

    fun signer(signer: NostrSigner) = ClientBuilder(signer, database, opts)
    fun database(database: NostrDatabase) = ClientBuilder(signer, database, opts)
    fun opts(opts: ClientOptions) = ClientBuilder(signer, database, opts)
    fun build() = Client(signer, database ?: NostrDatabase.inMemory(), opts)
}

data class SendEventOutput(val id: EventId, val success: List<RelayUrl>, val failed: Map<RelayUrl, String>)

data class SubscribeOutput(val id: String, val success: List<RelayUrl>, val failed: Map<RelayUrl, String>)

/** Called for every relay message, and once for each new event of a subscription. */
interface HandleNotification {
    suspend fun handleMsg(relayUrl: RelayUrl, message: RelayMessage)
    suspend fun handle(relayUrl: RelayUrl, subscriptionId: String, event: Event)
}

/** Events as they arrive from the relays of one fetch; next() gives null at the end. */
class EventStream internal constructor(private val channel: Channel<Event>, private val job: Job) : Disposable {
    suspend fun next(): Event? = channel.receiveCatching().getOrNull()
    override fun close() { job.cancel(); channel.cancel() }
}

class Client internal constructor(
    internal val signerOrNull: NostrSigner?,
    private val database: NostrDatabase,
    opts: ClientOptions,
) : Disposable {
    internal val autoAuth = opts.autoAuth
    internal val proxyAddr = opts.connection.addr
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile internal var closed = false
    private val pool = ConcurrentHashMap<RelayUrl, Relay>()
    private val seen = ConcurrentHashMap.newKeySet<EventId>()
    private val notifications = MutableSharedFlow<Any>(extraBufferCapacity = 10_000)

    private class Notice(val url: RelayUrl, val msg: RelayMessage)
    private class NewEvent(val url: RelayUrl, val subscriptionId: String, val event: Event)
    private object Shutdown

    fun database(): NostrDatabase = database
    suspend fun signer(): NostrSigner = signerOrNull ?: fail("signer not configured")

    suspend fun addRelay(url: RelayUrl): Boolean = addRelayWithOpts(url, RelayOptions())
    suspend fun addReadRelay(url: RelayUrl): Boolean = addRelayWithOpts(url, RelayOptions().write(false))
    suspend fun addWriteRelay(url: RelayUrl): Boolean = addRelayWithOpts(url, RelayOptions().read(false))

    /** False when the relay was already in the pool. */
    suspend fun addRelayWithOpts(url: RelayUrl, opts: RelayOptions): Boolean {
        if (closed) fail("client is shut down")
        return pool.putIfAbsent(url, Relay(url, opts, this)) == null
    }

    suspend fun removeRelay(url: RelayUrl) = forceRemoveRelay(url)
    suspend fun forceRemoveRelay(url: RelayUrl) { pool.remove(url)?.disconnect() }

    suspend fun relays(): Map<RelayUrl, Relay> = HashMap(pool)
    suspend fun relay(url: RelayUrl): Relay = pool[url] ?: fail("relay not found")

    // The app also names relays by their URL string (older binding shape); the string is parsed.
    suspend fun addRelay(url: String): Boolean = addRelay(RelayUrl.parse(url))
    suspend fun removeRelay(url: String) = removeRelay(RelayUrl.parse(url))
    suspend fun relay(url: String): Relay = relay(RelayUrl.parse(url))

    /** Starts connecting every relay; doesn't wait for the connections. */
    suspend fun connect() = pool.values.forEach { it.connect() }
    suspend fun connectRelay(url: RelayUrl) = relay(url).connect()
    suspend fun disconnect() = pool.values.forEach { it.disconnect() }

    suspend fun shutdown() {
        closed = true
        disconnect()
        pool.clear()
        notifications.emit(Shutdown)
        scope.cancel()
    }

    suspend fun sendEvent(event: Event): SendEventOutput = sendEventTo(urls { it.write }, event)

    suspend fun sendEventTo(urls: List<RelayUrl>, event: Event): SendEventOutput {
        if (urls.isEmpty()) fail("no relays specified")
        database.save(event)
        val results = coroutineScope {
            urls.distinct().map { url ->
                async {
                    val relay = pool[url]
                    url to if (relay == null) "relay not found" else runCatching { relay.publish(event) }.getOrElse { it.message ?: "failed" }
                }
            }.awaitAll()
        }
        return SendEventOutput(event.id(), results.filter { it.second == null }.map { it.first },
            results.mapNotNull { (u, err) -> err?.let { u to it } }.toMap())
    }

    /**
     * [opts] is never read here, so a subscription never closes by itself and stays until
     * unsubscribe; in nostr-sdk, SubscribeAutoCloseOptions passed here can close it at EOSE or
     * after a timeout.
     */
    suspend fun subscribe(filter: Filter, opts: Any? = null): SubscribeOutput = subscribeTo(urls { it.read }, filter, opts)

    suspend fun subscribeTo(urls: List<RelayUrl>, filter: Filter, opts: Any? = null): SubscribeOutput =
        subscribeWithIdTo(urls, UUID.randomUUID().toString().replace("-", ""), filter, opts)

    /** The subscription stays with each relay and is sent again on every reconnect, until unsubscribe. */
    suspend fun subscribeWithIdTo(urls: List<RelayUrl>, id: String, filter: Filter, opts: Any? = null): SubscribeOutput {
        val failed = HashMap<RelayUrl, String>()
        for (url in urls) {
            val relay = pool[url] ?: run { failed[url] = "relay not found"; null } ?: continue
            relay.subs[id] = listOf(filter)
            if (relay.isConnected()) runCatching { relay.sendMsg(ClientMessage.req(id, listOf(filter))) }
            else if (relay.status() == RelayStatus.INITIALIZED) relay.connect()
        }
        return SubscribeOutput(id, urls.filter { it !in failed }, failed)
    }

    suspend fun unsubscribe(id: String) = pool.values.forEach { r ->
        if (r.subs.remove(id) != null) runCatching { r.sendMsg(ClientMessage.close(id)) }
    }

    suspend fun fetchEvents(filter: Filter, timeout: Duration): Events = fetchEventsFrom(urls { it.read }, filter, timeout)

    /** The events the relays hold for [filter], newest first, gathered until every relay sent EOSE or [timeout]. */
    suspend fun fetchEventsFrom(urls: List<RelayUrl>, filter: Filter, timeout: Duration): Events {
        val found = LinkedHashMap<EventId, Event>()
        collect(urls, filter, timeout) { synchronized(found) { found.putIfAbsent(it.id(), it) } }
        val events = found.values.sortedByDescending { it.createdAt() }
        return Events(filter.limitValue?.let { events.take(it.toInt()) } ?: events)
    }

    suspend fun streamEventsFrom(urls: List<RelayUrl>, filter: Filter, timeout: Duration): EventStream {
        val channel = Channel<Event>(Channel.UNLIMITED)
        val ids = ConcurrentHashMap.newKeySet<EventId>()
        val job = scope.launch {
            try { collect(urls, filter, timeout) { if (ids.add(it.id())) channel.trySend(it) } } finally { channel.close() }
        }
        return EventStream(channel, job)
    }

    /** Runs until [shutdown]. */
    suspend fun handleNotifications(handler: HandleNotification) {
        if (closed) return
        notifications.takeWhile { it !== Shutdown }.collect { n ->
            when (n) {
                is NewEvent -> handler.handle(n.url, n.subscriptionId, n.event)
                is Notice -> handler.handleMsg(n.url, n.msg)
            }
        }
    }

    private fun urls(pick: (RelayOptions) -> Boolean) = pool.values.filter { pick(it.opts) }.map { it.url() }

    /** One REQ per relay; each ends at EOSE, CLOSED or the timeout, then CLOSE is sent. */
    private suspend fun collect(urls: List<RelayUrl>, filter: Filter, timeout: Duration, onEvent: (Event) -> Unit) {
        if (urls.isEmpty()) fail("no relays specified")
        val relays = urls.distinct().mapNotNull { pool[it] }
        if (relays.isEmpty()) fail("relay not found")
        coroutineScope {
            relays.map { relay ->
                async {
                    val id = UUID.randomUUID().toString().replace("-", "")
                    val done = CompletableDeferred<Unit>()
                    relay.listen({ m ->
                        when {
                            m is RelayMessageEnum.EventMsg && m.subscriptionId == id -> { database.save(m.event); onEvent(m.event) }
                            m is RelayMessageEnum.EndOfStoredEvents && m.subscriptionId == id -> done.complete(Unit)
                            m is RelayMessageEnum.Closed && m.subscriptionId == id -> done.complete(Unit)
                        }
                    }) {
                        withTimeoutOrNull(timeout.toMillis()) {
                            runCatching { relay.awaitConnected(); relay.sendMsg(ClientMessage.req(id, listOf(filter))); done.await() }
                        }
                        runCatching { relay.sendMsg(ClientMessage.close(id)) }
                    }
                }
            }.awaitAll()
        }
    }

    /** Every message goes to the handler; an event of a standing subscription is saved, and announced once. */
    internal fun received(url: RelayUrl, msg: RelayMessage) {
        val m = msg.asEnum()
        if (m is RelayMessageEnum.EventMsg && pool[url]?.subs?.containsKey(m.subscriptionId) == true) {
            database.save(m.event)
            if (seen.size > 100_000) seen.clear()
            if (seen.add(m.event.id())) notifications.tryEmit(NewEvent(url, m.subscriptionId, m.event))
        }
        notifications.tryEmit(Notice(url, msg))
    }
}
