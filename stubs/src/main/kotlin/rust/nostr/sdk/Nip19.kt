/*
 * Stand-in for nostr-sdk's NIP-19 types (Nip19, Nip19Enum, Nip19Event, Nip19Profile,
 * Nip19Coordinate) and Coordinate: written from the app's calls; bech32 with NIP-19's TLV entries.
 */
package rust.nostr.sdk

import java.io.ByteArrayOutputStream

/** An addressable event's kind, author and d identifier. */
class Coordinate(internal val kind: Kind, internal val publicKey: PublicKey, internal val identifier: String) : Disposable {
    override fun toString() = "${kind.value}:${publicKey.toHex()}:$identifier"
}

class Nip19Event(
    private val eventId: EventId,
    private val author: PublicKey? = null,
    private val kind: Kind? = null,
    private val relays: List<RelayUrl> = emptyList(),
) : Disposable {
    fun eventId(): EventId = eventId
    fun author(): PublicKey? = author
    fun relays(): List<RelayUrl> = relays

    fun toBech32(): String = Bech32.encode("nevent", Tlv().apply {
        add(0, eventId.bytes); relays.forEach { add(1, it.toString().toByteArray()) }
        author?.let { add(2, it.bytes) }; kind?.let { add(3, Tlv.u32(it.value.toInt())) }
    }.bytes())

    fun toNostrUri(): String = "nostr:" + toBech32()
}

/**
 * Unlike nostr-sdk's Nip19Profile, this stub has no toBech32 or toNostrUri, so an nprofile can be
 * read through Nip19.fromBech32 but not written.
 */
class Nip19Profile(private val publicKey: PublicKey, private val relays: List<RelayUrl> = emptyList()) : Disposable {
    fun publicKey(): PublicKey = publicKey
    fun relays(): List<RelayUrl> = relays
}

class Nip19Coordinate(private val coordinate: Coordinate, private val relays: List<RelayUrl> = emptyList()) : Disposable {
    fun toBech32(): String = Bech32.encode("naddr", Tlv().apply {
        add(0, coordinate.identifier.toByteArray()); relays.forEach { add(1, it.toString().toByteArray()) }
        add(2, coordinate.publicKey.bytes); add(3, Tlv.u32(coordinate.kind.value.toInt()))
    }.bytes())
}

sealed class Nip19Enum {
    class Pubkey(val npub: PublicKey) : Nip19Enum()
    class Profile(val nprofile: Nip19Profile) : Nip19Enum()
    class Note(val eventId: EventId) : Nip19Enum()
    class Event(val event: Nip19Event) : Nip19Enum()
    class Coord(val coordinate: Nip19Coordinate) : Nip19Enum()
    class Secret(val nsec: SecretKey) : Nip19Enum()
}

class Nip19 private constructor(private val value: Nip19Enum) : Disposable {
    fun asEnum(): Nip19Enum = value

    companion object {
        /** npub, nsec, note, nprofile, nevent or naddr, with or without nostr:. */
        fun fromBech32(string: String): Nip19 {
            val (hrp, data) = Bech32.decode(string.removePrefix("nostr:"))
            fun key32() = data.also { if (it.size != 32) fail("invalid $hrp") }
            return Nip19(when (hrp) {
                "npub" -> Nip19Enum.Pubkey(PublicKey.parse(key32().hex()))
                "nsec" -> Nip19Enum.Secret(SecretKey.parse(key32().hex()))
                "note" -> Nip19Enum.Note(EventId(key32()))
                "nprofile", "nevent", "naddr" -> {
                    val tlv = Tlv.read(data)
                    val special = tlv[0]?.firstOrNull() ?: fail("$hrp without its special entry")
                    val relays = tlv[1].orEmpty().mapNotNull { runCatching { RelayUrl.parse(String(it)) }.getOrNull() }
                    val author = tlv[2]?.firstOrNull()?.let { PublicKey.parse(it.hex()) }
                    val kind = tlv[3]?.firstOrNull()?.let { Kind(Tlv.u32(it).toUShort()) }
                    when (hrp) {
                        "nprofile" -> Nip19Enum.Profile(Nip19Profile(PublicKey.parse(special.hex()), relays))
                        "nevent" -> Nip19Enum.Event(Nip19Event(EventId(special.also { if (it.size != 32) fail("invalid nevent") }), author, kind, relays))
                        else -> Nip19Enum.Coord(Nip19Coordinate(
                            Coordinate(kind ?: fail("naddr without kind"), author ?: fail("naddr without author"), String(special)), relays))
                    }
                }
                else -> fail("unsupported bech32 prefix $hrp")
            })
        }
    }
}

/** NIP-19 type-length-value entries. */
internal class Tlv {
    private val out = ByteArrayOutputStream()
    fun add(type: Int, value: ByteArray) { out.write(type); out.write(value.size); out.write(value) }
    fun bytes(): ByteArray = out.toByteArray()

    companion object {
        fun u32(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())
        fun u32(b: ByteArray) = b.fold(0) { acc, x -> (acc shl 8) or (x.toInt() and 0xff) }

        fun read(data: ByteArray): Map<Int, List<ByteArray>> {
            val map = LinkedHashMap<Int, MutableList<ByteArray>>()
            var i = 0
            while (i + 2 <= data.size) {
                val t = data[i].toInt() and 0xff
                val len = data[i + 1].toInt() and 0xff
                if (i + 2 + len > data.size) fail("truncated TLV")
                map.getOrPut(t) { ArrayList() }.add(data.copyOfRange(i + 2, i + 2 + len))
                i += 2 + len
            }
            return map
        }
    }
}
