/*
 * Tests FileDownloader with in-memory streams that record when they are closed. If the first
 * source returns a stream, its bytes are written to the output file and download returns that
 * stream's name. If it returns null, the second source is used and its name is returned.
 * copyWithLimit rejects a stream whose declared length is over 50 MB.
 */
package com.melneno.app.media

import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ClosingStream
import unnamed.FileDownloader

/** Job 44: saving media fetches it from the cache first, else from the network, up to 50 MB. */
class FileDownloaderTest {
    /**
     * Each stream records its name when closed, or "primary" when it has no name, so the test can
     * check which streams were closed.
     */
    private fun stream(bytes: ByteArray, name: String?, closed: MutableList<String>) =
        ClosingStream(ByteArrayInputStream(bytes), bytes.size.toLong(), name, { closed += name ?: "primary" })

    @Test
    fun primaryWinsElseFallbackNamesTheFile() = runBlocking {
        val out = File.createTempFile("media", ".bin")
        val closed = mutableListOf<String>()
        // Because the first source answers, the fallback, which would throw, is never called.
        val cached = FileDownloader(out, { stream(byteArrayOf(1, 2, 3), null, closed) }, { error("not used") })
        // The cached stream has no name, so download returns null.
        assertNull(cached.download("https://media.test/a.jpg", out))
        assertArrayEquals(byteArrayOf(1, 2, 3), out.readBytes())

        // The first source returns null, so the file comes from the fallback and takes its name.
        val network = FileDownloader(out, { null }, { stream(byteArrayOf(9), "image/png", closed) })
        assertEquals("image/png", network.download("https://media.test/a.jpg", out))
        assertArrayEquals(byteArrayOf(9), out.readBytes())
        // Both the cached and the network stream were closed after use.
        assertEquals(listOf("primary", "image/png"), closed)

        // 50 MB is 52428800 bytes, so a declared length of 52428801 is one byte over. The stream
        // itself is empty, so the rejection rests on the declared length alone.
        val tooBig = ClosingStream(ByteArrayInputStream(ByteArray(0)), 52428801L, null, {})
        assertTrue(runCatching { network.copyWithLimit(tooBig, out) }.exceptionOrNull() is unnamed.TooLargeException)
        out.delete()
        // Keeps runBlocking, and with it the test, returning Unit for JUnit.
        Unit
    }
}
