/*
 * Builds link previews by turning a URL into at most one network request and then scanning only
 * the page head. fetchPreview parses the URL, checks the host with isPrivateHost, and runs the
 * call on the IO dispatcher. parsePreview then reads the head, collects meta tags, and picks a
 * title, an image and a large-card flag. The image host goes through the same isPrivateHost check
 * before it is kept. usesSocksProxy is shared by both steps so that hosts reached through a SOCKS
 * proxy are never resolved locally.
 */
package unnamed

import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.URI
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8

// Fetches a web page and builds a link preview (title, preview image) from the
// metadata in its <head>.
//
// - Reads at most 256 KiB of the body and stops once </head> has been seen.
// - Follows no redirects and sends no cookies.
// - A preview image is kept only when its host passes the same address check
//   as the page itself.
class LinkPreviewFetcher(httpClient: OkHttpClient) {
    // HTTP user agent for link preview fetches.
    val USER_AGENT: String = "appclient/0.45.0 (+https://appclient.example)"

    // Address filter deciding which hosts may be fetched.
    val dns: AddressFilter = AddressFilter.UnicastAddress

    // Host resolver of the client passed in.
    val hostResolver: Dns = httpClient.dns

    // Fetch timeout in milliseconds.
    val timeoutMillis: Short = 8000

    // OkHttp client configured to refuse redirects, send no cookies, and add
    // a request interceptor setting the User-Agent header.
    val httpClient: OkHttpClient = httpClient.newBuilder()
        .followRedirects(false)
        .followSslRedirects(false)
        .cookieJar(CookieJar.NO_COOKIES)
        .connectTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("User-Agent", USER_AGENT)
                    .build()
            )
        }
        .build()

    // Returns a preview card for [url] by fetching and parsing the page, or
    // `null` if none can be built.
    //
    // Cancellation and [PreviewException] propagate. An [IOException] is
    // rethrown once the request has been started, or when the URL is routed
    // through a SOCKS proxy; before that it gives `null`. Any other exception
    // gives `null`.
    suspend fun fetchPreview(url: String): LinkPreview? {
        // Set inside the withContext block and read in the IOException handler. It tells a failed
        // host check or DNS lookup apart from a failure of the request itself.
        var requestStarted = false
        try {
            return withContext(Dispatchers.IO) {
                val parsedUrl = url.toHttpUrlOrNull() ?: return@withContext null
                if (!isPrivateHost(parsedUrl)) {
                    return@withContext null
                }
                requestStarted = true
                val request = Request.Builder().url(parsedUrl).build()
                httpClient.newCall(request).execute().use { response ->
                    parsePreview(response, parsedUrl)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation must reach the caller, so it is rethrown before the broader Exception
            // handler can turn it into null.
            throw e
        } catch (e: PreviewException) {
            throw e
        } catch (e: IOException) {
            if (!requestStarted) {
                // The URL is parsed again because parsedUrl only exists inside the withContext
                // block. Lookup failures such as UnknownHostException give null unless the URL
                // goes through SOCKS.
                val parsedUrl = url.toHttpUrlOrNull()
                if (parsedUrl == null || !usesSocksProxy(parsedUrl)) {
                    return null
                }
            }
            throw e
        } catch (e: Exception) {
            // Any other failure, including one thrown by parsePreview, yields no preview.
            return null
        }
    }

    // Returns `true` if [url]'s host passes the address filter and may be
    // fetched. Through a SOCKS proxy only the host name is checked; IP
    // literals are checked directly; other names must resolve to at least
    // one address, and every resolved address must pass the filter.
    @Throws(UnknownHostException::class)
    fun isPrivateHost(url: HttpUrl): Boolean {
        val socks = usesSocksProxy(url)
        val host = url.host
        if (socks) {
            // Without a local lookup, only the name itself can be judged, so the filter's hostname
            // rule decides.
            return isHostnameAllowed(host, dns)
        }
        // A host containing a colon is taken as an IPv6 literal. InetAddress.getByName parses a
        // literal without doing a DNS query.
        if (host.contains(':')) {
            val address = InetAddress.getByName(host)
            return dns.allows(address)
        }
        // matches() requires the whole host to fit the pattern. A dotted name that Ipv4Parser
        // rejects is refused rather than looked up.
        if (ipv4Regex.matches(host)) {
            val address = Ipv4Parser.parse(host)
            if (address != null) {
                return dns.allows(address)
            }
            return false
        }
        // An empty result counts as refused. One disallowed address among several also refuses the
        // host, so a name resolving to both a public and a private address fails.
        val addresses = httpClient.dns.lookup(host)
        return addresses.isNotEmpty() && addresses.all { dns.allows(it) }
    }

    // Returns `true` if [url] routes through a SOCKS proxy. In this case, no
    // local DNS lookup should be done.
    fun usesSocksProxy(url: HttpUrl): Boolean {
        // Only the first proxy the selector returns is considered, and an empty list means a
        // direct connection. A selector that rejects the URI with IllegalArgumentException is
        // treated as no proxy.
        val proxy = httpClient.proxy ?: try {
            httpClient.proxySelector.select(url.toUri()).firstOrNull()
        } catch (e: IllegalArgumentException) {
            null
        }
        return proxy?.type() == Proxy.Type.SOCKS
    }

    // Builds a preview from an HTML response, or returns `null` if the
    // response is not a usable HTML page or has no title.
    @Throws(IOException::class)
    fun parsePreview(response: Response, url: HttpUrl): LinkPreview? {
        // Any status other than 200 gives null, including 3xx, because redirects are not followed.
        if (response.code != 200)
            return null
        val body = response.body ?: return null
        val mediaType = body.contentType() ?: return null
        // Parameters such as charset are left out and the type is lowercased, so "Text/HTML;
        // charset=utf-8" compares as "text/html".
        val contentType = "${mediaType.type}/${mediaType.subtype}".lowercase(Locale.ROOT)
        if (contentType != "text/html" && contentType != "application/xhtml+xml")
            return null
        val source = body.source()
        val buffer = Buffer()
        // Read in chunks of up to 8 KiB until </head> has been seen or
        // [decodeMaxBytes] have been read.
        try {
            // Each read asks for at most the remaining room. With 262144 bytes allowed and 260000
            // already read, the next read asks for 2144. The read returns -1 at end of body.
            while (buffer.size < decodeMaxBytes &&
                source.read(buffer, minOf(8192L, decodeMaxBytes - buffer.size)) != -1L
            ) {
                // The whole buffer is searched after every chunk, so a tag split across two chunks
                // is still found. The match is on raw bytes before decoding.
                if (buffer.indexOf(headEndBytes) != -1L) break
                if (buffer.indexOf(headEndUpperBytes) != -1L) break
            }
        } catch (e: IOException) {
            // Broken or incomplete body: use what has been read.
        }
        // Drains everything read so far, which may end in the middle of a tag or a multi-byte
        // character.
        val htmlBytes = buffer.readByteArray()

        // Charset: the Content-Type one, else a <meta charset> in the first
        // 2 KiB, else UTF-8. ISO-8859-1 and US-ASCII are read as windows-1252.
        var charset = mediaType.charset() ?: run {
            // ISO-8859-1 maps each byte to one char, so the ASCII charset declaration can be found
            // whatever the real encoding is.
            val head = String(htmlBytes, 0, minOf(htmlBytes.size, 2048), Charsets.ISO_8859_1)
            charsetRegex.find(head)?.groupValues?.get(1)
                ?.let { name -> runCatching { Charset.forName(name) }.getOrNull() }
                ?: Charsets.UTF_8
        }
        // If windows-1252 is not available, the original charset is kept.
        if (charset == Charsets.ISO_8859_1 || charset == Charsets.US_ASCII) {
            charset = runCatching {
                Charset.forName("windows-1252")
            }.getOrDefault(charset)
        }

        // Undecodable bytes become replacement characters instead of throwing.
        var html = String(htmlBytes, charset)
        val pageUrl = url.toString()
        // Meta tags after the first "</head" are ignored. Without it, all decoded text is
        // searched.
        val headEnd = html.indexOf("</head", ignoreCase = true)
        if (headEnd >= 0) {
            html = html.substring(0, headEnd)
        }

        // Collect <meta> property/name -> content pairs; the first one wins.
        val metaValues = HashMap<String, String>()
        // searchFrom always moves past the current '>', so the scan ends even on tags that are
        // skipped.
        var searchFrom = 0
        while (true) {
            val tagStart = html.indexOf("<meta", searchFrom, ignoreCase = true)
            if (tagStart < 0) break
            val tagEnd = html.indexOf('>', tagStart)
            if (tagEnd < 0) break
            searchFrom = tagEnd + 1
            // The character after "<meta" must end the tag name, so a tag such as "<metadata" is
            // skipped. Tags longer than 4096 characters are not scanned for attributes.
            val next = html.getOrNull(tagStart + 5)
            if ((next == null || next.isWhitespace() || next == '/' || next == '>') &&
                tagEnd - tagStart <= 4096
            ) {
                val attributes = HashMap<String, String>()
                // The value comes from the first of groups 2 or 3 that matched, else group 4.
                // Attribute names are lowercased, and a repeated attribute keeps its first value.
                for (match in HtmlPatterns.attributeRegex.findAll(html.substring(tagStart, searchFrom))) {
                    val value = match.groups[2]?.value
                        ?: match.groups[3]?.value
                        ?: match.groupValues[4]
                    attributes.putIfAbsent(match.groupValues[1].lowercase(Locale.ROOT), value)
                }
                // property wins over name. The key is trimmed and lowercased, while content stays
                // raw until its entities are decoded below.
                val key = attributes["property"] ?: attributes["name"]
                if (key != null) {
                    val name = key.trim().lowercase(Locale.ROOT)
                    val content = attributes["content"]
                    if (content != null) {
                        metaValues.putIfAbsent(name, content)
                    }
                }
            }
        }

        // 1. Title: og:title, twitter:title, then <title>.
        val rawTitle = metaValues["og:title"]
            ?: metaValues["twitter:title"]
            ?: run {
                // Takes the text between the end of the opening <title ...> tag and the next
                // "</title". A missing part falls through to null, which gives no preview.
                val titleStart = html.indexOf("<title", ignoreCase = true)
                if (titleStart < 0) return@run null
                val titleTagEnd = html.indexOf('>', titleStart)
                if (titleTagEnd < 0) return@run null
                val titleEnd = html.indexOf("</title", titleTagEnd, ignoreCase = true)
                if (titleEnd < 0) null else html.substring(titleTagEnd + 1, titleEnd)
            }
            ?: return null
        // Entities are decoded, whitespace runs collapsed to one space and control characters
        // dropped. The result is trimmed and cut to 300 chars, and an empty result gives no
        // preview.
        val decodedTitle = HtmlPatterns.entityRegex.replace(rawTitle) { HtmlPatterns.decodeEntity(it) }
        val collapsedTitle = HtmlPatterns.whitespaceRegex.replace(decodedTitle, " ")
        val title = collapsedTitle.filterNot { Character.isISOControl(it) }
            .trim()
            .take(300)
            .takeIf { it.isNotEmpty() } ?: return null

        // 2. Image: the first key whose value resolves to an http(s) URL.
        val image = HtmlPatterns.imageKeys.firstNotNullOfOrNull { key ->
            val value = metaValues[key] ?: return@firstNotNullOfOrNull null
            val decoded = HtmlPatterns.entityRegex.replace(value.trim()) { HtmlPatterns.decodeEntity(it) }
            if (decoded.isEmpty()) return@firstNotNullOfOrNull null
            runCatching { URI(pageUrl).resolve(decoded.replace(" ", "%20")).toString() }
                .getOrNull()
                ?.takeIf { it.startsWith("https://", ignoreCase = true) || it.startsWith("http://", ignoreCase = true) }
        }

        // 3. Large image card: twitter:card if given, else a wide enough image.
        val card = metaValues["twitter:card"]?.trim()?.lowercase(Locale.ROOT)
        // Example: 1200x630 gives a ratio of about 1.90, so the card is shown. 400x400 gives 1.0,
        // so it is not. An unparsable or missing size means no large card unless twitter:card is
        // present.
        val width = metaValues["og:image:width"]?.trim()?.toIntOrNull()
        val height = metaValues["og:image:height"]?.trim()?.toIntOrNull()
        // When twitter:card is present it decides alone, whatever the image dimensions.
        val showImage = image != null && if (card != null) {
            card == "summary_large_image"
        } else {
            width != null && height != null && height > 0 && width >= 400 &&
                width.toDouble() / height >= 1.3
        }
        val preview = LinkPreview(pageUrl, title, image, showImage)

        // Keep the image only if its host may be fetched.
        val imageUrl = preview.image
        var allowedImage: String? = null
        if (imageUrl != null) {
            val parsedImageUrl = imageUrl.toHttpUrlOrNull()
            var allowed = false
            if (parsedImageUrl != null) {
                // A DNS failure or any other exception during the image host check counts as not
                // allowed, so the preview is still returned without an image.
                allowed = runCatching { isPrivateHost(parsedImageUrl) }.getOrDefault(false)
            }
            if (allowed) {
                allowedImage = imageUrl
            }
        }
        // Only the image may change here. showImage is carried over as computed above.
        return LinkPreview(preview.url, preview.title, allowedImage, preview.showImage)
    }

    companion object {
        // Dotted IPv4 literal.
        val ipv4Regex: Regex =
            Regex("""\d{1,3}(\.\d{1,3}){3}""")

        /**
         * [^>]+ lets the match cover both <meta charset=...> and an http-equiv content value
         * ending in "charset=...". Group 1 holds the name.
         */
        val charsetRegex: Regex =
            Regex("""<meta[^>]+charset\s*=\s*["']?([A-Za-z0-9_.:-]+)""", RegexOption.IGNORE_CASE)

        /**
         * Kept as UTF-8 bytes so they can be searched in the raw buffer, which works for
         * ASCII-compatible encodings.
         */
        val headEndBytes = "</head>".encodeUtf8()
        val headEndUpperBytes = "</HEAD>".encodeUtf8()

        // Maximum HTML bytes read before the body is decoded.
        private const val decodeMaxBytes = 256 * 1024L
    }
}
