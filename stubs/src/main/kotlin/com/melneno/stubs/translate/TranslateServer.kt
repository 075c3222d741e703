/*
 * Stand-in for the translate server the app sends note text to (the Melneno server or the custom
 * one its translation setting names): a small HTTP server on loopback (the JDK's
 * com.sun.net.httpserver). POST /translate takes JSON {"q": [texts], "source", "target", "format"}
 * and answers {"translatedText": [one text per text]}. Its "translation" is a word map per
 * language pair given at construction: each word outside markup is looked up (case-insensitive,
 * first letter's case kept) and left as it is when the map lacks it; tags and everything inside
 * <span translate="no">...</span> pass unchanged. A language pair it has no map for, or a malformed
 * request, is refused with 400.
 */
package com.melneno.stubs.translate

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import rust.nostr.sdk.Json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class TranslateServer(private val words: Map<Pair<String, String>, Map<String, String>>) : AutoCloseable {
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    /** Requests answered with translations so far. */
    val translated = AtomicInteger()

    /** http://127.0.0.1:port, once started. */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    fun start(): TranslateServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        s.createContext("/translate") { ex -> try { handle(ex) } finally { ex.close() } }
        pool = Executors.newCachedThreadPool().also { s.executor = it }
        s.start()
        server = s
        return this
    }

    override fun close() {
        server?.stop(0)
        pool?.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val request = runCatching { Json.parse(ex.requestBody.readBytes().decodeToString()) as Map<*, *> }.getOrNull()
        val texts = (request?.get("q") as? List<*>)?.map { it as? String }
        val map = words[request?.get("source") to request?.get("target")]
        if (ex.requestMethod != "POST" || texts == null || null in texts || map == null) {
            return reply(ex, 400, mapOf("error" to "unsupported request"))
        }
        translated.incrementAndGet()
        reply(ex, 200, mapOf("translatedText" to texts.map { translate(it!!, map) }))
    }

    private fun translate(text: String, map: Map<String, String>): String {
        val out = StringBuilder()
        var pos = 0
        for (m in MARKUP.findAll(text)) {
            out.append(WORD.replace(text.substring(pos, m.range.first)) { word(it.value, map) })
            out.append(m.value)
            pos = m.range.last + 1
        }
        return out.append(WORD.replace(text.substring(pos)) { word(it.value, map) }).toString()
    }

    private fun word(w: String, map: Map<String, String>): String {
        val t = map[w.lowercase()] ?: return w
        return if (w[0].isUpperCase()) t.replaceFirstChar { it.uppercase() } else t
    }

    private fun reply(ex: HttpExchange, status: Int, body: Any) {
        val bytes = Json.write(body).toString().encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private companion object {
        val MARKUP = Regex("<span translate=[\"']no[\"']>.*?</span>|<[^>]*>|&[#\\w]+;")
        val WORD = Regex("\\p{L}+")
    }
}
