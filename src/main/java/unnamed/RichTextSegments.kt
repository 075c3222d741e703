/*
 * The segments RichTextParser splits note text into. Each keeps the text it covers (getText) and
 * what was read from it. AppUtils.RichNoteText walks them as RichSegment and reads profile
 * references as MentionSegment, event references as NoteSegment and invoices as InvoiceSegment.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.LightningInvoice

/** A plain run of text. */
data class TextSegment(@JvmField val text: String) : RichTextSegment(), RichSegment {
    override fun getText(): String = text
}

/** A link: the shortened form for display and the full URL. */
data class UrlSegment(@JvmField val display: String, @JvmField val url: String) : RichTextSegment(), RichSegment {
    override fun getText(): String = url
}

/**
 * A #hashtag as written ([tag], what RichNoteText shows: the original spelling), and its tag
 * lowercased without the '#' ([key]: the t-tag and what a tap searches for).
 */
data class HashtagSegment(@JvmField val tag: String, @JvmField val key: String) : RichTextSegment(), RichSegment {
    override fun getText(): String = tag
}

/** A $cashtag as written, and its ticker without the '$'. */
data class CashtagSegment(@JvmField val text: String, @JvmField val symbol: String) : RichTextSegment(), RichSegment {
    override fun getText(): String = text
}

/** A nostr: profile reference and the public key (hex) it names. */
data class ProfileSegment(@JvmField val text: String, private val key: String) : MentionSegment(key) {
    override fun getText(): String = text
}

/** A nostr: note or event reference and the event id (hex) it names. */
data class EventSegment(@JvmField val text: String, @JvmField val eventId: String) : RichTextSegment(), NoteSegment {
    override fun getText(): String = text
}

/** A nostr: naddr reference and the address it names. */
data class AddressSegment(@JvmField val text: String, @JvmField val ref: AddressRef) : RichTextSegment(), RichSegment {
    override fun getText(): String = text
}

/** A Lightning invoice and its decoded form. */
data class LightningSegment(@JvmField val text: String, @JvmField val invoice: LightningInvoice) : RichTextSegment(), InvoiceSegment {
    override fun getText(): String = text
}

/** A segment RichNoteText renders. */
interface RichSegment

/** A profile reference: the public key (hex) the mention names; RichNoteText shows it as @name. */
abstract class MentionSegment(@JvmField val pubkey: String) : RichTextSegment(), RichSegment

/** An event reference RichNoteText shows as a note link. */
interface NoteSegment : RichSegment

/** A Lightning invoice RichNoteText shows as an invoice link that copies it. */
interface InvoiceSegment : RichSegment
