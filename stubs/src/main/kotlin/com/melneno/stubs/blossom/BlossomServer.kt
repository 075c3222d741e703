/*
 * Stand-in for the Blossom media server the app uploads to (its "media server" setting): a small
 * HTTP server on loopback (the JDK's com.sun.net.httpserver), blobs kept in memory by SHA-256.
 * PUT /upload stores the body and answers its blob descriptor (url, sha256, size, type, uploaded);
 * GET /<sha256> serves a blob, HEAD /<sha256> tells whether it is there; DELETE /<sha256> removes one. Uploads and deletes need
 * `Authorization: Nostr <base64 of a kind-24242 event>`: signature and id checked with the nostr-sdk
 * stand-in, created_at not in the future, an expiration still ahead, `t` the action and an `x` tag
 * the blob's hash. Refusals carry a reason code in X-Reason and in X-Melneno-Reason (the header the
 * app reads): "auth" (401), "too-large" (413, over maxBlobBytes), "not-found" (404).
 */
package com.melneno.stubs.blossom

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import rust.nostr.sdk.Event
import java.net.InetAddress
import java.io.OutputStream
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BlossomServer(private val maxBlobBytes: Long = 100L shl 20) : AutoCloseable {
    private class Blob(val bytes: ByteArray, val type: String, val uploaded: Long, val owners: MutableSet<String>)

    private class Refusal(val status: Int, val reason: String) : Exception(reason)

    private val blobs = ConcurrentHashMap<String, Blob>()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    /** http://127.0.0.1:port, once started. */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    /** Starts on [port] of 127.0.0.1 (0 picks a free one); returns this server. */
    fun start(port: Int = 0): BlossomServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        pool = Executors.newCachedThreadPool().also { s.executor = it }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
    }

    override fun close() = stop()

    /** The stored blob with this hash, if any. */
    fun blob(sha256: String): ByteArray? = blobs[sha256]?.bytes

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        try {
            when {
                ex.requestMethod == "PUT" && path == "upload" -> upload(ex)
                (ex.requestMethod == "GET" || ex.requestMethod == "HEAD") && HASH.matches(path) -> {
                    val blob = blobs[path] ?: throw Refusal(404, "not-found")
                    ex.responseHeaders.add("Content-Type", blob.type)
                    if (ex.requestMethod == "HEAD") {
                        ex.responseHeaders.add("Content-Length", blob.bytes.size.toString())
                        ex.sendResponseHeaders(200, -1)
                    } else {
                        ex.sendResponseHeaders(200, blob.bytes.size.toLong())
                        ex.responseBody.write(blob.bytes)
                    }
                }
                ex.requestMethod == "DELETE" && HASH.matches(path) -> {
                    val pubkey = authorize(ex, "delete", path)
                    val blob = blobs[path] ?: throw Refusal(404, "not-found")
                    if (pubkey !in blob.owners) throw Refusal(401, "auth")
                    blobs.remove(path)
                    ex.sendResponseHeaders(204, -1)
                }
                else -> throw Refusal(404, "not-found")
            }
        } catch (r: Refusal) {
            ex.responseHeaders.add("X-Reason", r.reason)
            ex.responseHeaders.add("X-Melneno-Reason", r.reason)
            ex.sendResponseHeaders(r.status, -1)
        }
    }

    private fun upload(ex: HttpExchange) {
        val bytes = ex.requestBody.readNBytes((maxBlobBytes + 1).coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
        if (bytes.size > maxBlobBytes) {
            // The rest is read and dropped, so the client gets the answer rather than a broken pipe.
            ex.requestBody.transferTo(OutputStream.nullOutputStream())
            throw Refusal(413, "too-large")
        }
        val sha256 = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        val pubkey = authorize(ex, "upload", sha256)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
        val blob = blobs.computeIfAbsent(sha256) { Blob(bytes, type, System.currentTimeMillis() / 1000, ConcurrentHashMap.newKeySet()) }
        blob.owners += pubkey
        val json = """{"url":"$url/$sha256","sha256":"$sha256","size":${blob.bytes.size},""" +
            """"type":"${blob.type.replace("\\", "\\\\").replace("\"", "\\\"")}","uploaded":${blob.uploaded}}"""
        val out = json.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.write(out)
    }

    /** Checks the kind-24242 auth event for [action] on [sha256]; returns its author's hex key. */
    private fun authorize(ex: HttpExchange, action: String, sha256: String): String {
        val header = ex.requestHeaders.getFirst("Authorization") ?: throw Refusal(401, "auth")
        if (!header.startsWith("Nostr ")) throw Refusal(401, "auth")
        val event = try {
            Event.fromJson(String(Base64.getDecoder().decode(header.removePrefix("Nostr ").trim())))
        } catch (e: Exception) {
            throw Refusal(401, "auth")
        }
        val tags = event.tags().toVec().map { it.asVec() }
        fun tag(name: String) = tags.filter { it.size > 1 && it[0] == name }.map { it[1] }
        val now = System.currentTimeMillis() / 1000
        val ok = event.kind().asU16().toInt() == 24242 && event.verify() &&
            event.createdAt().asSecs().toLong() <= now &&
            (tag("expiration").firstOrNull()?.toLongOrNull() ?: 0L) > now &&
            action in tag("t") && sha256 in tag("x")
        if (!ok) throw Refusal(401, "auth")
        return event.author().toHex()
    }

    private companion object {
        val HASH = Regex("[0-9a-f]{64}")
    }
}

/** Runs a server on the given port (default: a free one), prints its URL and serves until stopped. */
fun main(args: Array<String>) {
    val server = BlossomServer().start(args.firstOrNull()?.toInt() ?: 0)
    println(server.url)
    Thread.currentThread().join()
}
