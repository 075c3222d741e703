/*
 * An image or video a note links to, with what the note's NIP-92 imeta tag tells of it. The
 * companion's parse reads a note's content and tags: the media links (by imeta mime type or by
 * file extension), the note it quotes (a nostr:nevent or nostr:note link, with the relay its q tag
 * names), the addressable event it links to (nostr:naddr), the first valid Lightning invoice
 * in the content, and the text left when the media,
 * quote and address links are taken out.
 */
package com.melneno.nostr.model

import kotlinx.serialization.Serializable
import rust.nostr.sdk.Nip19
import rust.nostr.sdk.Nip19Enum
import unnamed.AddressRefParser
import unnamed.LightningInvoices
import unnamed.MediaExtraction
import unnamed.MediaPreview
import java.util.Locale

@Serializable
data class NoteMedia @JvmOverloads constructor(
    @JvmField val url: String,
    @JvmField val type: Kind,
    /** Still image shown for a video (imeta "image"). */
    @JvmField val thumb: String? = null,
    @JvmField val blurhash: String? = null,
    @JvmField val alt: String? = null,
    /** Width and height in pixels (imeta "dim"). */
    @JvmField val dimensions: Pair<Int, Int>? = null,
    @JvmField val mimeType: String? = null,
    /** Whole seconds, for videos. */
    @JvmField val duration: Int? = null,
) {
    // The same values under the field letters another build's R8 gave them, as the decompiled
    // media composables (NoteMediaComposables) read them; not serialized.
    @kotlinx.serialization.Transient @JvmField val a: String = url
    @kotlinx.serialization.Transient @JvmField val b: Kind = type
    @kotlinx.serialization.Transient @JvmField val c: String? = thumb
    @kotlinx.serialization.Transient @JvmField val d: String? = blurhash
    @kotlinx.serialization.Transient @JvmField val e: String? = alt
    @kotlinx.serialization.Transient @JvmField val f: Pair<Int, Int>? = dimensions
    @kotlinx.serialization.Transient @JvmField val g: String? = mimeType
    @kotlinx.serialization.Transient @JvmField val h: Int? = duration

    /** Image or video; mj4 is its R8 name in the decompiled media composables (see unnamed.mj4). */
    @Serializable
    enum class Kind : unnamed.mj4 { IMAGE, VIDEO }

    companion object {
        private val LINK = Regex("""https?://[^\s<>"']+""")
        private val ADDRESS = Regex("""nostr:naddr1[02-9ac-hj-np-z]+""", RegexOption.IGNORE_CASE)
        private val QUOTE = Regex("""nostr:(?:nevent1|note1)[02-9ac-hj-np-z]+""")
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "webp", "avif", "svg")
        private val VIDEO_EXTENSIONS = setOf("mp4", "webm", "mov", "m4v")

        /** With [withMedia] false no media are taken out: the links stay in the text. */
        fun parse(content: String, tags: List<List<String>>, withMedia: Boolean): MediaExtraction {
            val imeta = tags.filter { it.isNotEmpty() && it[0] == "imeta" }.mapNotNull { tag ->
                val fields = tag.drop(1).mapNotNull { entry ->
                    val space = entry.indexOf(' ')
                    if (space <= 0) null else entry.substring(0, space) to entry.substring(space + 1).trim()
                }.toMap()
                fields["url"]?.let { it to fields }
            }.toMap()
            val media = ArrayList<NoteMedia>()
            var text = content
            if (withMedia) {
                for (match in LINK.findAll(content)) {
                    val url = match.value.trimEnd('.', ',', ';', ':', '!', '?', ')')
                    val meta = imeta[url].orEmpty()
                    val kind = kindOf(url, meta["m"]) ?: continue
                    if (media.none { it.url == url }) {
                        val dim = meta["dim"]?.split('x')?.mapNotNull { it.toIntOrNull() }
                        media += NoteMedia(
                            url, kind, meta["image"], meta["blurhash"], meta["alt"],
                            if (dim != null && dim.size == 2) dim[0] to dim[1] else null,
                            meta["m"], meta["duration"]?.toDoubleOrNull()?.toInt(),
                        )
                    }
                    text = text.replace(url, "")
                }
            }
            val quote = QUOTE.findAll(content).firstNotNullOfOrNull { quoteOf(it.value, tags) }
            if (quote != null) text = text.replace(quote.second, "")
            val address = ADDRESS.findAll(content).firstNotNullOfOrNull { link ->
                AddressRefParser.parse(link.value)?.let { it to link.value }
            }
            if (address != null) text = text.replace(address.second, "")
            if (text != content) {
                text = text.replace(Regex("""[ \t]+\n"""), "\n").replace(Regex("""\n{3,}"""), "\n\n").trim()
            }
            val invoice = LightningInvoices.pattern.findAll(content).firstNotNullOfOrNull { LightningInvoices.decode(it.groupValues[1]) }
            return MediaExtraction(media, text, quote?.first, address?.first, invoice)
        }

        private fun kindOf(url: String, mime: String?): Kind? {
            if (mime != null) {
                if (mime.startsWith("image/")) return Kind.IMAGE
                if (mime.startsWith("video/")) return Kind.VIDEO
            }
            val path = url.substringBefore('#').substringBefore('?').substringAfter("://").substringAfter('/', "")
            val extension = path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)
            return when (extension) {
                in IMAGE_EXTENSIONS -> Kind.IMAGE
                in VIDEO_EXTENSIONS -> Kind.VIDEO
                else -> null
            }
        }

        private fun quoteOf(link: String, tags: List<List<String>>): Pair<MediaPreview, String>? {
            val decoded = runCatching { Nip19.fromBech32(link.removePrefix("nostr:")).asEnum() }.getOrNull() ?: return null
            val (id, relays) = when (decoded) {
                is Nip19Enum.Note -> decoded.eventId.toHex() to emptyList()
                is Nip19Enum.Event -> decoded.event.eventId().toHex() to decoded.event.relays().map { it.toString() }
                else -> return null
            }
            val hint = tags.firstOrNull { it.size >= 3 && it[0] == "q" && it[1] == id }?.get(2)?.ifBlank { null }
            return MediaPreview(id, relays, hint) to link
        }
    }
}
