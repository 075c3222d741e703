/*
 * Stand-in for the Monero tip watcher the tips package talks to over HTTP (the watcher URL setting):
 * a small HTTP server on loopback (the JDK's com.sun.net.httpserver). The watcher's own identity is
 * given at construction (its Nostr pubkey, the network it watches, its version, its relays).
 * GET /v1/info answers that identity as JSON (pubkey, network, version, restoreHeight, relays).
 * POST /v1/register with {"address", "view_key"} keeps the registration in memory; the view key must
 * be 32 bytes of hex and the address non-empty, else 400. GET /v1/status?address=... tells whether
 * that address is registered. Each request is counted by path.
 */
package com.melneno.stubs.watcher

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class WatcherServer(
    private val pubkey: String,
    private val network: String,
    private val version: String,
    private val relays: List<String> = emptyList(),
    private val restoreHeight: Long = 0L,
) : AutoCloseable {
    private val registrations = ConcurrentHashMap<String, String>()
    private val hits = ConcurrentHashMap<String, AtomicInteger>()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    /** http://127.0.0.1:port, once started. */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    /** Serves on [port] (0: a free one). */
    fun start(port: Int = 0): WatcherServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        pool = Executors.newCachedThreadPool().also { s.executor = it }
        s.start()
        server = s
        return this
    }

    override fun close() {
        server?.stop(0)
        pool?.shutdownNow()
    }

    /** The view key (hex) registered for [address], if any. */
    fun viewKeyOf(address: String): String? = registrations[address]

    /** How many requests reached [path]. */
    fun hits(path: String): Int = hits[path]?.get() ?: 0

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        hits.getOrPut(path) { AtomicInteger() }.incrementAndGet()
        when {
            ex.requestMethod == "GET" && path == "/v1/info" -> answer(ex, 200, JSONObject()
                .put("pubkey", pubkey).put("network", network).put("version", version)
                .put("restoreHeight", restoreHeight).put("relays", JSONArray(relays)))
            ex.requestMethod == "POST" && path == "/v1/register" -> {
                val body = runCatching { JSONObject(String(ex.requestBody.readBytes(), Charsets.UTF_8)) }.getOrNull()
                val address = body?.optString("address").orEmpty()
                val viewKey = body?.optString("view_key").orEmpty().lowercase()
                if (address.isEmpty() || !viewKey.matches(Regex("[0-9a-f]{64}"))) {
                    answer(ex, 400, JSONObject().put("error", "bad registration"))
                } else {
                    registrations[address] = viewKey
                    answer(ex, 200, JSONObject().put("pubkey", pubkey))
                }
            }
            ex.requestMethod == "GET" && path == "/v1/status" -> {
                val address = ex.requestURI.query.orEmpty().split('&')
                    .firstOrNull { it.startsWith("address=") }?.removePrefix("address=").orEmpty()
                answer(ex, 200, JSONObject().put("registered", registrations.containsKey(address)))
            }
            else -> answer(ex, 404, JSONObject().put("error", "not found"))
        }
    }

    private fun answer(ex: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
