/*
 * Runs MediaUploadClient against an in-process Blossom server that caps blobs at 1024 bytes,
 * signing auth events with a freshly generated key. One test uploads a blob, checks the descriptor
 * and progress, then deletes the blob twice. Another maps the server's refusals (blob too large,
 * auth for another hash) to their exceptions. The last uses a bare HTTP server that answers 403
 * with only an X-Reason header and expects a quota error.
 */
package com.melneno.app.media

import com.melneno.stubs.blossom.BlossomServer
import com.melneno.tips.event.Event
import com.melneno.tips.event.EventParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp
import unnamed.EventSigner
import unnamed.ProgressRequestBody
import unnamed.QuotaExceededException
import unnamed.TooLargeException
import unnamed.UnauthorizedException
import unnamed.UnsignedEvent2

class MediaUploadClientTest {
    /** Signs with a local key through the nostr-sdk stand-in. */
    private class KeySigner(keys: Keys) : EventSigner {
        private val signer = NostrSigner.keys(keys)

        /**
         * Rebuilds the unsigned event as an SDK event from its kind, content, tags and creation
         * time, signs it and parses the JSON into the app's Event. The cast assumes that the tags
         * are lists of strings.
         */
        @Suppress("UNCHECKED_CAST")
        private suspend fun sign(e: UnsignedEvent2): Event = EventParser.parse(
            EventBuilder(Kind(e.kind.toUShort()), e.content).tags((e.tags as List<List<String>>).map { Tag.parse(it) })
                .customCreatedAt(Timestamp.fromSecs(e.createdAt.toULong())).sign(signer).asJson(),
        )

        /**
         * Both sign paths behave the same, so the tests do not depend on which one the client
         * calls.
         */
        override suspend fun signInteractive(event: UnsignedEvent2) = sign(event)
        override suspend fun signBackground(event: UnsignedEvent2) = sign(event)
    }

    /**
     * JUnit makes a new instance for each test, so each test starts its own server, which stop()
     * shuts down afterwards.
     */
    private val server = BlossomServer(maxBlobBytes = 1024).start()
    private val client = MediaUploadClient(OkHttpClient(), KeySigner(Keys.generate()))

    @After
    fun stop() = server.stop()

    /**
     * Lowercase hex, two digits per byte (negative bytes format unsigned), so a SHA-256 gives 64
     * characters.
     */
    private fun sha256(b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) }

    /**
     * sha defaults to the real hash of the bytes; passing a different one makes the auth event
     * name another blob.
     */
    private fun upload(bytes: ByteArray, sha: String = sha256(bytes), onProgress: (Float) -> Unit = {}) = runBlocking {
        client.uploadMedia(server.url + "/", ProgressRequestBody(bytes, "image/png".toMediaType(), onProgress),
            bytes.size.toLong(), "image/png", sha, client.client)
    }

    @Test
    fun uploadsThenDeletesABlob() {
        val bytes = "a small blob".toByteArray()
        var progress = 0f
        // The callback keeps the last progress value reported.
        val d = upload(bytes) { progress = it }
        assertEquals(sha256(bytes), d.sha256)
        // The server serves the blob at its own URL followed by the hash.
        assertEquals("${server.url}/${d.sha256}", d.url)
        assertEquals(bytes.size.toLong(), d.size)
        assertEquals("image/png", d.type)
        // Progress reaches exactly 1 once the whole body is written.
        assertEquals(1f, progress)
        // The server holds the same bytes under that hash.
        assertArrayEquals(bytes, server.blob(d.sha256))

        runBlocking { client.deleteMedia(server.url, d.sha256, true) }
        // After the delete, the server no longer has the blob.
        assertNull(server.blob(d.sha256))
        // Already gone: the server's 404 counts as deleted.
        runBlocking { client.deleteMedia(server.url, d.sha256, false) }
    }

    @Test
    fun refusalsBecomeTheirErrors() {
        // 2048 bytes is twice the server's 1024-byte cap.
        assertThrows(TooLargeException::class.java) { upload(ByteArray(2048)) }
        // An auth event for another blob is refused.
        assertThrows(UnauthorizedException::class.java) { upload("blob".toByteArray(), sha256("other".toByteArray())) }
    }

    @Test
    fun aReasonInXReasonBecomesItsError() {
        // A server that names its reason only in X-Reason, as the sibling client reads it.
        val full = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler reads the whole request body before replying, so the upload is fully
        // consumed.
        full.createContext("/") { ex ->
            ex.requestBody.readAllBytes()
            ex.responseHeaders.add("X-Reason", "quota")
            // A length of -1 sends no response body, so the reason is carried only in the header.
            ex.sendResponseHeaders(403, -1)
            ex.close()
        }
        // Port 0 in the bind address lets the system pick a free port, which the request then
        // reads back.
        full.start()
        try {
            val bytes = "a blob".toByteArray()
            assertThrows(QuotaExceededException::class.java) {
                runBlocking {
                    client.uploadMedia("http://127.0.0.1:${full.address.port}", ProgressRequestBody(bytes, "image/png".toMediaType()) {},
                        bytes.size.toLong(), "image/png", sha256(bytes), client.client)
                }
            }
        } finally {
            // Stops the server with no delay, even when the assertion fails.
            full.stop(0)
        }
    }
}
