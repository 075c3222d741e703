/*
 * Tests RangeReader against MockWebServer. serve installs a dispatcher and then starts the server,
 * once per test, and partial answers Range requests with 206 slices of a 300,000-byte array. The
 * cases cover 262,144-byte chunks and the chunk cache, and stopping with NO_RANGE when a reply
 * ignores or misplaces the range. They also cover an HTTP error that leaves the reader usable, the
 * CAP stop after sixteen chunks, and fail() called from another thread.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

/** Job 43: video bytes read through HTTP Range requests, chunk cache and stop reasons. */
class RangeReaderTest {
    /**
     * Each byte depends on its offset, so a slice copied from the wrong place fails
     * assertArrayEquals. Chunk 0 covers 0 to 262143 and chunk 1 covers 262144 to 299999.
     */
    private val data = ByteArray(300_000) { (it * 31 + 7).toByte() }
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun serve(answer: (RecordedRequest) -> MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
    }

    /**
     * Parses "bytes=first-last" and clamps last to the final index. For example,
     * bytes=262144-524287 returns 262144-299999, a body of 37,856 bytes. The /300000 in
     * Content-Range is what totalLength reports.
     */
    private fun partial(request: RecordedRequest): MockResponse {
        val (first, last) = request.getHeader("Range")!!.removePrefix("bytes=").split("-").map { it.toInt() }
        val end = minOf(last, data.size - 1)
        return MockResponse().setResponseCode(206)
            .setHeader("Content-Range", "bytes $first-$end/${data.size}")
            .setBody(Buffer().write(data, first, end - first + 1))
    }

    @Test
    fun readsChunksByRangeAndCachesThem() {
        serve(::partial)
        val reader = RangeReader(OkHttpClient(), server.url("/v.mp4").toString())
        val dst = ByteArray(100)
        // A read crossing the first chunk's end stops at it.
        assertEquals(4, reader.read(262_140, dst, 0, 100))
        assertArrayEquals(data.copyOfRange(262_140, 262_144), dst.copyOfRange(0, 4))
        assertEquals(300_000L, reader.totalLength)
        // The short last chunk asks only for what remains.
        assertEquals(100, reader.read(299_000, dst, 0, 100))
        assertArrayEquals(data.copyOfRange(299_000, 299_100), dst)
        // An offset at the end gives -1. A zero-length read gives 0 and, as the request list below
        // shows, sends no request.
        assertEquals(-1, reader.read(300_000, dst, 0, 100))
        assertEquals(0, reader.read(5, dst, 0, 0))
        // Drains every recorded request. There are exactly two, and the second asks only up to the
        // last byte.
        assertEquals(listOf("bytes=0-262143", "bytes=262144-299999"), List(server.requestCount) { server.takeRequest().getHeader("Range") })
        // Chunk 0 comes from the cache now.
        assertEquals(10, reader.read(0, dst, 0, 10))
        assertEquals(2, server.requestCount)
    }

    @Test
    fun aWholeBodyReplyStopsTheReaderForGood() {
        // A plain 200 with the whole body ignores the range. Both reads fail with NO_RANGE, but
        // only one request is made, so the stop persists without another fetch.
        serve { MockResponse().setBody(Buffer().write(data)) }
        val reader = RangeReader(OkHttpClient(), server.url("/v.mp4").toString())
        repeat(2) {
            try {
                reader.read(0, ByteArray(10), 0, 10)
                fail()
            } catch (e: RangeReadStoppedException) {
                assertSame(FailureReason.NO_RANGE, e.source)
            }
        }
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aServerErrorLeavesTheReaderUsable() {
        var calls = 0
        // Only the first request gets a 503, and later ones are answered normally.
        serve { if (calls++ == 0) MockResponse().setResponseCode(503) else partial(it) }
        val reader = RangeReader(OkHttpClient(), server.url("/v.mp4").toString())
        try {
            reader.read(0, ByteArray(10), 0, 10)
            fail()
        } catch (e: IOException) {
            // The error arrives as a plain IOException rather than a stop, and the next read
            // succeeds.
            assertEquals("HTTP 503", e.message)
        }
        assertEquals(10, reader.read(0, ByteArray(10), 0, 10))
    }

    @Test
    fun aMismatchedContentRangeStops() {
        // The server answers a request for offset 0 with a Content-Range starting at 10, which the
        // reader treats as NO_RANGE.
        serve { MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes 10-19/300000").setBody("0123456789") }
        val reader = RangeReader(OkHttpClient(), server.url("/v.mp4").toString())
        try {
            reader.read(0, ByteArray(10), 0, 10)
            fail()
        } catch (e: RangeReadStoppedException) {
            assertSame(FailureReason.NO_RANGE, e.source)
        }
    }

    @Test
    fun fetchesPastFourMiBStopWithCap() {
        // The server claims a 5 MiB total. Sixteen chunks of 262,144 bytes make exactly 4 MiB, so
        // the seventeenth read stops with CAP and no request is sent for it.
        val big = 5 * 1024 * 1024
        serve {
            val (first, last) = it.getHeader("Range")!!.removePrefix("bytes=").split("-").map { s -> s.toInt() }
            MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes $first-$last/$big").setBody(Buffer().write(ByteArray(last - first + 1)))
        }
        val reader = RangeReader(OkHttpClient(), server.url("/v.mp4").toString())
        val dst = ByteArray(1)
        for (chunk in 0 until 16) assertEquals(1, reader.read(chunk * 262_144L, dst, 0, 1))
        try {
            reader.read(16 * 262_144L, dst, 0, 1)
            fail()
        } catch (e: RangeReadStoppedException) {
            assertSame(FailureReason.CAP, e.source)
        }
        assertEquals(16, server.requestCount)
    }
    @Test
    fun failFromAnotherThreadCancelsTheBlockedFetch() {
        // Headers are delayed 2 seconds so the read is still blocked in its call when the other
        // thread acts.
        serve { partial(it).setHeadersDelay(2, TimeUnit.SECONDS) }
        val reader = RangeReader(OkHttpClient(), server.url("/v.mp4").toString())
        val stopper = Thread {
            // Polls every 5 ms until the reader has a call in flight, so fail() cancels an active
            // request.
            while (reader.activeCall == null) Thread.sleep(5)
            reader.fail(FailureReason.CAP)
        }
        stopper.start()
        try {
            reader.read(0, ByteArray(10), 0, 10)
            fail()
        } catch (e: RangeReadStoppedException) {
            // The cancelled call's IOException is reported as the recorded reason.
            assertSame(FailureReason.CAP, e.source)
        }
        stopper.join()
    }
}
