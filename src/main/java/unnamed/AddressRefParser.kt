/*
 * Reads a NIP-19 naddr (bare or as a nostr: link) into an AddressRef: bech32 with its checksum
 * checked, then the TLV entries identifier (0), relay (1), author (2) and kind (3). Anything
 * malformed, or an address without identifier, author or kind, gives null.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import java.util.Locale

object AddressRefParser {
    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
    private const val HRP = "naddr"

    @JvmStatic
    fun parse(value: String): AddressRef? {
        val bech = value.substringAfterLast(':').lowercase(Locale.ROOT)
        // The shortest text accepted is "naddr1" plus seven characters, at least six of which are
        // checksum, so 13 characters in all.
        if (!bech.startsWith(HRP + "1") || bech.length < HRP.length + 8) return null
        // Each character after the separator becomes its index in CHARSET; a character outside it
        // gives -1.
        val values = IntArray(bech.length - HRP.length - 1) { CHARSET.indexOf(bech[HRP.length + 1 + it]) }
        // The bech32 checksum runs over the expanded prefix (the high bits of each character, a
        // zero, then the low five bits) followed by the data values, and must come out as 1.
        if (values.any { it < 0 } || polymod(hrpValues() + values) != 1) return null
        // The last six values are the checksum, so only the ones before them are converted to
        // bytes.
        val bytes = toBytes(values.copyOfRange(0, values.size - 6)) ?: return null
        var identifier: String? = null
        var author: String? = null
        var kind: Int? = null
        val relays = ArrayList<String>()
        var i = 0
        // Walks the entries as type byte, length byte, then that many bytes; a single trailing
        // byte ends the loop without an error.
        while (i + 2 <= bytes.size) {
            val type = bytes[i].toInt() and 0xff
            val length = bytes[i + 1].toInt() and 0xff
            if (i + 2 + length > bytes.size) return null
            val entry = bytes.copyOfRange(i + 2, i + 2 + length)
            when (type) {
                0 -> if (identifier == null) identifier = String(entry, Charsets.UTF_8)
                1 -> relays += String(entry, Charsets.UTF_8)
                // Only the first 32-byte author entry is kept, as 64 lowercase hex characters.
                2 -> if (author == null && length == 32) author = entry.joinToString("") { "%02x".format(it) }
                // Only the first four-byte kind entry is kept, read big-endian: 00 00 75 47 gives
                // 30023.
                3 -> if (kind == null && length == 4) kind = entry.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }
            }
            // Unknown types are skipped, and every relay entry is added in order.
            i += 2 + length
        }
        return if (identifier != null && author != null && kind != null) AddressRef(kind, author, identifier, relays) else null
    }

    private fun hrpValues(): IntArray =
        HRP.map { it.code shr 5 }.toIntArray() + intArrayOf(0) + HRP.map { it.code and 31 }.toIntArray()

    private fun polymod(values: IntArray): Int {
        val generator = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)
        var chk = 1
        for (v in values) {
            val top = chk ushr 25
            // The checksum keeps 30 bits: the top five move out into top, and the next value
            // enters at the bottom.
            chk = (chk and 0x1ffffff shl 5) xor v
            for (j in 0 until 5) if ((top ushr j) and 1 == 1) chk = chk xor generator[j]
        }
        return chk
    }

    /** Five-bit groups to bytes; leftover bits must be fewer than five and zero. */
    private fun toBytes(values: IntArray): ByteArray? {
        val out = java.io.ByteArrayOutputStream()
        var acc = 0
        var bits = 0
        for (v in values) {
            acc = (acc shl 5) or v
            bits += 5
            // Bits never exceed 12 before a byte is taken, so the bits that overflow out of acc's
            // top are never read.
            if (bits >= 8) {
                bits -= 8
                out.write((acc ushr bits) and 0xff)
            }
        }
        // For example, seven values give 35 bits, which is four bytes and three leftover bits that
        // must all be zero.
        return if (bits >= 5 || (acc and ((1 shl bits) - 1)) != 0) null else out.toByteArray()
    }
}
