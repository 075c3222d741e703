/*
 * Stand-in for the public Nostr relays the app talks to: a small NIP-01 relay on loopback for tests
 * and runs. Events are kept in memory (NIP-01 replaceable/addressable rules, NIP-09 deletions) and
 * checked (id and signature); it answers REQ with stored events then EOSE and live ones after,
 * EVENT with OK, CLOSE, and NIP-45 COUNT. With requireAuth it sends a NIP-42 challenge and refuses
 * REQ, COUNT and EVENT ("auth-required:") until a valid AUTH event comes back. WebSocket upgrades
 * are served by OkHttp's MockWebServer.
 */
package com.melneno.stubs.relay

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Json
import rust.nostr.sdk.NostrDatabase
import java.io.File
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LoopbackRelay(private val requireAuth: Boolean = false) : AutoCloseable {
    private val server = MockWebServer()
    private val store = NostrDatabase.inMemory()
    private val connections = ConcurrentHashMap.newKeySet<Conn>()

    /** ws://127.0.0.1:port, once started. */
    val url: String get() = "ws://127.0.0.1:${server.port}"

    /** Starts on [port] of 127.0.0.1 (0 picks a free one); returns this relay. */
    fun start(port: Int = 0): LoopbackRelay {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.getHeader("Upgrade").equals("websocket", true)) MockResponse().withWebSocketUpgrade(Conn())
                else MockResponse().setResponseCode(426).setBody("use a WebSocket")
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun stop() {
        connections.forEach { it.ws?.close(1001, "relay stopping") }
        server.shutdown()
    }

    override fun close() = stop()

    /** Events stored now, newest first. */
    fun events(): List<Event> = store.find(Filter())

    /** Stores the valid events of [file] (one JSON event a line), where it exists; returns this relay. */
    fun load(file: File): LoopbackRelay {
        if (file.exists()) file.forEachLine { line -> runCatching { Event.fromJson(line) }.getOrNull()?.takeIf { it.verify() }?.let { store.save(it) } }
        return this
    }

    /** Writes the events stored now to [file], one JSON event a line, oldest first. */
    fun save(file: File) = file.writeText(events().asReversed().joinToString("") { it.asJson() + "\n" })

    private inner class Conn : WebSocketListener() {
        var ws: WebSocket? = null
        val subs = ConcurrentHashMap<String, List<Filter>>()
        val challenge = UUID.randomUUID().toString()
        @Volatile var authed = !requireAuth

        fun send(vararg parts: Any?) { ws?.send(Json.write(parts.toList()).toString()) }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            ws = webSocket
            connections += this
            if (requireAuth) send("AUTH", challenge)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { connections -= this }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); connections -= this }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { connections -= this }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val msg = runCatching { Json.parse(text) as List<*> }.getOrNull()
            if (msg == null || msg.size < 2) return send("NOTICE", "invalid: not a JSON array")
            val id = msg[1] as? String
            when (msg[0]) {
                "EVENT" -> {
                    val event = runCatching { Event.parse(msg[1]) }.getOrNull() ?: return send("NOTICE", "invalid: bad event")
                    val hex = event.id().toHex()
                    when {
                        !authed -> send("OK", hex, false, "auth-required: authenticate first")
                        !event.verify() -> send("OK", hex, false, "invalid: bad id or signature")
                        event.kind().asU16().toInt() in 20000..29999 -> { send("OK", hex, true, ""); connections.forEach { it.deliver(event) } }
                        !store.save(event) -> send("OK", hex, true, "duplicate: already have this event")
                        else -> { send("OK", hex, true, ""); connections.forEach { it.deliver(event) } }
                    }
                }
                "REQ", "COUNT" -> {
                    if (id == null) return send("NOTICE", "invalid: no subscription id")
                    if (!authed) return send("CLOSED", id, "auth-required: authenticate first")
                    val filters = runCatching { msg.drop(2).map { Filter.fromJson(Json.write(it).toString()) } }.getOrNull()
                        ?: return send("CLOSED", id, "invalid: bad filter")
                    val found = filters.flatMap { store.find(it) }.distinctBy { it.id() }.sortedByDescending { it.createdAt() }
                    if (msg[0] == "COUNT") return send("COUNT", id, mapOf("count" to found.size))
                    subs[id] = filters
                    found.forEach { send("EVENT", id, it.toMap()) }
                    send("EOSE", id)
                }
                "CLOSE" -> if (id != null) subs.remove(id)
                "AUTH" -> {
                    val event = runCatching { Event.parse(msg[1]) }.getOrNull() ?: return send("NOTICE", "invalid: bad event")
                    val tag = { name: String -> event.tags().toVec().map { it.asVec() }.firstOrNull { it.size > 1 && it[0] == name }?.get(1) }
                    val ok = event.verify() && event.kind().asU16().toInt() == 22242 && tag("challenge") == challenge && tag("relay") != null &&
                        Math.abs(System.currentTimeMillis() / 1000 - event.createdAt().asSecs().toLong()) < 600
                    if (ok) authed = true
                    send("OK", event.id().toHex(), ok, if (ok) "" else "invalid: bad auth event")
                }
                else -> send("NOTICE", "invalid: unknown message ${msg[0]}")
            }
        }

        fun deliver(event: Event) {
            subs.forEach { (id, filters) -> if (filters.any { it.matches(event) }) send("EVENT", id, event.toMap()) }
        }
    }
}

/** Runs a relay for a program run: `LoopbackRelayKt [port] [--auth]`; prints its URL, stops on exit. */
fun main(args: Array<String>) {
    val relay = LoopbackRelay(requireAuth = "--auth" in args).start(args.firstOrNull { it != "--auth" }?.toInt() ?: 0)
    Runtime.getRuntime().addShutdownHook(Thread { relay.stop() })
    println(relay.url)
    Thread.currentThread().join()
}
