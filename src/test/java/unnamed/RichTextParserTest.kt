package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 12: note text into rich text segments, in order. */
class RichTextParserTest {
    private val key = rust.nostr.sdk.Keys.generate().publicKey()
    private val npub = key.toBech32()

    @Test
    fun urlHashtagCashtagAndMentionInOrder() {
        assertEquals(listOf(TextSegment("Read "), UrlSegment("example.org/a/b", "https://example.org/a/b"),
            TextSegment(". "), HashtagSegment("#Nostr", "nostr"), TextSegment(" "), CashtagSegment("\$BTC", "BTC"),
            TextSegment(" by "), ProfileSegment("nostr:$npub", key.toHex())),
            RichTextParser.parseCached("Read https://example.org/a/b. #Nostr \$BTC by nostr:$npub"))
    }

    @Test
    fun trailingPunctuationAndSlashStayOutOfLinks() {
        // A ')' without '(' in the URL and a final '.' go back to the text; the display drops www. and the last '/'.
        // "#2024" (no letter) and "\$btc" (lower case) stay plain text.
        assertEquals(listOf(TextSegment("("), UrlSegment("example.org", "https://www.example.org/"), TextSegment("). #2024 \$btc")),
            RichTextParser.parseCached("(https://www.example.org/). #2024 \$btc"))
    }

    @Test
    fun invoiceInsideTextBecomesItsOwnSegment() {
        val invoice = "lnbc2500u1pj48ugq" + "q".repeat(104) + "37kf32"
        val segments = RichTextParser.parseCached("Pay $invoice thanks")
        assertEquals(listOf(TextSegment("Pay "), TextSegment(" thanks")), listOf(segments[0], segments[2]))
        assertEquals(invoice, (segments[1] as LightningSegment).text)
        assertEquals(250_000_000L, (segments[1] as LightningSegment).invoice.amountMsat)
    }
}
