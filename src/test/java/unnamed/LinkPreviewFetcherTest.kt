/*
 * Checks LinkPreviewFetcher with MockWebServer and a custom Dns, plus DiskCache and
 * FileCacheStore, which keep fetched previews as files in a directory. The first test uses the
 * mock server as an HTTP proxy so a page under a made-up name can be served, then shuts the server
 * down to show that the second read comes from disk. The other tests call isPrivateHost and
 * usesSocksProxy directly: with no proxy the resolved address decides, and with a SOCKS proxy only
 * the name does.
 */
package unnamed

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 48: link previews from a page's OpenGraph tags, the private-host and SOCKS guard, the disk cache. */
class LinkPreviewFetcherTest {
    /**
     * The page has both title and og:title, a relative og:image and a large-image twitter card;
     * the expected preview takes og:title with &amp; decoded and resolves /card.png against the
     * page URL.
     */
    private val page = "<html><head><title>Fallback</title><meta property=\"og:title\" content=\"Tea &amp; Cake\">" +
        "<meta property=\"og:image\" content=\"/card.png\"><meta name=\"twitter:card\" content=\"summary_large_image\"></head><body>x</body></html>"

    @Test
    fun ogTagsMakeThePreviewAndTheDiskCacheGivesItBack() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page))
        server.start()
        // The loopback server is the client's HTTP proxy; the guard resolves the page's name with the
        // client's Dns, here to a documentation address (192.0.2.0/24) that nothing connects to.
        val client = OkHttpClient.Builder().proxy(server.toProxyAddress()).dns(object : Dns {
            override fun lookup(hostname: String) =
                if (hostname == "news.test") listOf(InetAddress.getByAddress(hostname, byteArrayOf(192.toByte(), 0, 2, 10)))
                else Dns.SYSTEM.lookup(hostname)
        }).build()
        val dir = Files.createTempDirectory("link-previews").toFile()
        val expected = LinkPreview("http://news.test/a", "Tea & Cake", "http://news.test/card.png", true)
        // DiskCache misses on the empty directory, calls the fetcher and stores the result under
        // dir.
        assertEquals(expected, DiskCache(LinkPreviewFetcher(client), dir).get("http://news.test/a"))
        server.shutdown()
        // With the server down, a fetch would fail, so an equal result must come from the file
        // written before; a request count of 1 confirms it.
        assertEquals(expected, DiskCache(LinkPreviewFetcher(client), dir).get("http://news.test/a"))
        assertEquals(1, server.requestCount)
        // The repository's own cache keeps the same file layout.
        assertEquals(expected, FileCacheStore({ expected }, dir).fetchAndCache("http://news.test/b"))
        assertEquals(expected, FileCacheStore({ error("served from disk") }, dir).fetchAndCache("http://news.test/b"))
        dir.deleteRecursively()
        Unit
    }

    @Test
    fun privateHostsAreRefusedAndSocksJudgesTheNameOnly() = runBlocking {
        val server = MockWebServer()
        server.start()
        val direct = LinkPreviewFetcher(OkHttpClient())
        // The server's URL is on loopback, so the fetch returns null without sending any request.
        assertNull(direct.fetchPreview(server.url("/").toString()))
        assertEquals(0, server.requestCount)
        server.shutdown()
        for (url in listOf("http://127.0.0.1/", "http://[::1]/", "http://10.1.2.3/", "http://[::ffff:192.168.1.1]/", "http://100.64.0.1/"))
            assertFalse(url, direct.isPrivateHost(url.toHttpUrl()))
        assertTrue(direct.isPrivateHost("http://192.0.2.10/".toHttpUrl()))

        val socks = Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("proxy.test", 9050))
        // The selector returns the SOCKS proxy for every URI, and connectFailed does nothing.
        val viaSocks = LinkPreviewFetcher(OkHttpClient.Builder().proxySelector(object : ProxySelector() {
            override fun select(uri: URI?) = listOf(socks)
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: java.io.IOException?) {}
        }).build())
        assertTrue(viaSocks.usesSocksProxy("http://unresolvable.test/".toHttpUrl()))
        // Through SOCKS the name is never resolved locally, so an unresolvable name is allowed,
        // while .local and localhost are still refused by their names.
        assertTrue(viaSocks.isPrivateHost("http://unresolvable.test/".toHttpUrl()))
        assertFalse(viaSocks.isPrivateHost("http://printer.local/".toHttpUrl()))
        assertFalse(viaSocks.isPrivateHost("http://localhost/".toHttpUrl()))
    }

    @Test
    fun aClientsOwnSocksProxyCountsLikeOneFromTheSelector() {
        val socks = Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("proxy.test", 9050))
        // The same SOCKS proxy set with proxy() instead of proxySelector gives the same answers.
        val viaSocks = LinkPreviewFetcher(OkHttpClient.Builder().proxy(socks).build())
        assertTrue(viaSocks.usesSocksProxy("http://unresolvable.test/".toHttpUrl()))
        assertTrue(viaSocks.isPrivateHost("http://unresolvable.test/".toHttpUrl()))
    }
}
