/*
 * The segments RichTextParser splits note text into. Each keeps the text it covers (getText) and
 * what was read from it.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.LightningInvoice

/** A plain run of text. */
data class TextSegment(@JvmField val text: String) : RichTextSegment() {
    override fun getText(): String = text
}

/** A link: the shortened form for display and the full URL. */
data class UrlSegment(@JvmField val display: String, @JvmField val url: String) : RichTextSegment() {
    override fun getText(): String = url
}

/** A #hashtag as written, and its tag lowercased. */
data class HashtagSegment(@JvmField val text: String, @JvmField val tag: String) : RichTextSegment() {
    override fun getText(): String = text
}

/** A $cashtag as written, and its ticker without the '$'. */
data class CashtagSegment(@JvmField val text: String, @JvmField val symbol: String) : RichTextSegment() {
    override fun getText(): String = text
}

/** A nostr: profile reference and the public key (hex) it names. */
data class ProfileSegment(@JvmField val text: String, @JvmField val pubkey: String) : RichTextSegment() {
    override fun getText(): String = text
}

/** A nostr: note or event reference and the event id (hex) it names. */
data class EventSegment(@JvmField val text: String, @JvmField val eventId: String) : RichTextSegment() {
    override fun getText(): String = text
}

/** A nostr: naddr reference and the address it names. */
data class AddressSegment(@JvmField val text: String, @JvmField val ref: AddressRef) : RichTextSegment() {
    override fun getText(): String = text
}

/** A Lightning invoice and its decoded form. */
data class LightningSegment(@JvmField val text: String, @JvmField val invoice: LightningInvoice) : RichTextSegment() {
    override fun getText(): String = text
}
