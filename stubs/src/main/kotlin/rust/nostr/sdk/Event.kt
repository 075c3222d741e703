/*
 * Stand-in for nostr-sdk's EventId, Kind, Timestamp, Tag, Tags, Event, UnsignedEvent and Events:
 * written from the app's calls; ids are NIP-01's SHA-256 of the serialized event, signatures are
 * BIP-340 (secp256k1-kmp), JSON is NIP-01's.
 */
package rust.nostr.sdk

class EventId internal constructor(internal val bytes: ByteArray) : Disposable {
    /** Computes the NIP-01 id of these fields. */
    constructor(publicKey: PublicKey, createdAt: Timestamp, kind: Kind, tags: Tags, content: String) :
        this(computeId(publicKey, createdAt, kind, tags.list, content))

    fun toHex(): String = bytes.hex()
    fun toBech32(): String = Bech32.encode("note", bytes)

    override fun equals(other: Any?) = other is EventId && other.bytes.contentEquals(bytes)
    override fun hashCode() = bytes.contentHashCode()
    override fun toString() = toHex()

    companion object {
        /** Hex, note, nevent, or their nostr: URIs. */
        fun parse(id: String): EventId {
            val s = id.removePrefix("nostr:")
            return when {
                s.startsWith("note1") -> EventId(Bech32.decode(s).second.also { if (it.size != 32) fail("invalid note") })
                s.startsWith("nevent1") -> (Nip19.fromBech32(s).asEnum() as Nip19Enum.Event).event.eventId()
                else -> EventId(hexBytes(s, 32))
            }
        }

        internal fun computeId(pk: PublicKey, createdAt: Timestamp, kind: Kind, tags: List<Tag>, content: String): ByteArray {
            val json = Json.write(listOf(0, pk.toHex(), createdAt.secs.toLong(), kind.value.toInt(), tags.map { it.values }, content))
            return sha256(json.toString().toByteArray())
        }
    }
}

class Kind(private val kind: UShort) : Disposable {
    /** The form Java callers use (`new Kind((short) k, null)`). */
    constructor(kind: Short, @Suppress("UNUSED_PARAMETER") unused: Void?) : this(kind.toUShort())

    internal val value get() = kind
    fun asU16(): UShort = kind

    override fun equals(other: Any?) = other is Kind && other.kind == kind
    override fun hashCode() = kind.hashCode()
    override fun toString() = kind.toString()
}

class Timestamp private constructor(internal val secs: ULong) : Disposable, Comparable<Timestamp> {
    fun asSecs(): ULong = secs

    override fun compareTo(other: Timestamp) = secs.compareTo(other.secs)
    override fun equals(other: Any?) = other is Timestamp && other.secs == secs
    override fun hashCode() = secs.hashCode()
    override fun toString() = secs.toString()

    companion object {
        fun fromSecs(secs: ULong) = Timestamp(secs)
        // Internal in this stub, so app code can't call it, unlike nostr-sdk, whose
        // Timestamp.now() is public.
        internal fun now() = Timestamp((System.currentTimeMillis() / 1000).toULong())
    }
}

class Tag private constructor(internal val values: List<String>) : Disposable {
    fun asVec(): List<String> = values

    override fun equals(other: Any?) = other is Tag && other.values == values
    override fun hashCode() = values.hashCode()
    override fun toString() = values.toString()

    companion object {
        fun parse(data: List<String>): Tag {
            if (data.isEmpty()) fail("empty tag")
            return Tag(data.toList())
        }
    }
}

class Tags internal constructor(internal val list: List<Tag>) : Disposable {
    fun toVec(): List<Tag> = list

    override fun equals(other: Any?) = other is Tags && other.list == list
    override fun hashCode() = list.hashCode()
}

class Events internal constructor(private val events: List<Event>) : Disposable {
    fun toVec(): List<Event> = events
}

class UnsignedEvent internal constructor(
    private val id: EventId?,
    private val author: PublicKey,
    private val createdAt: Timestamp,
    private val kind: Kind,
    private val tags: Tags,
    private val content: String,
) : Disposable {
    fun id(): EventId? = id
    fun author(): PublicKey = author
    fun createdAt(): Timestamp = createdAt
    fun kind(): Kind = kind
    fun tags(): Tags = tags
    fun content(): String = content

    /** The id given, or the one these fields hash to. */
    internal fun ensureId(): EventId = id ?: EventId(author, createdAt, kind, tags, content)

    fun asJson(): String = Json.write(fields(ensureId())).toString()

    internal fun fields(id: EventId?): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        if (id != null) put("id", id.toHex())
        put("pubkey", author.toHex())
        put("created_at", createdAt.secs.toLong())
        put("kind", kind.value.toInt())
        put("tags", tags.list.map { it.values })
        put("content", content)
    }

    internal fun signWith(keys: Keys): Event {
        if (keys.publicKey() != author) fail("the signer's key is not the event's author")
        val id = ensureId()
        return Event(id, author, createdAt, kind, tags, content, keys.sign(id.bytes))
    }

    companion object {
        fun fromJson(json: String): UnsignedEvent = parse(Json.parse(json))

        internal fun parse(v: Any?): UnsignedEvent {
            val m = v as? Map<*, *> ?: fail("event JSON is not an object")
            return UnsignedEvent(
                (m["id"] as? String)?.let { EventId(hexBytes(it, 32)) },
                PublicKey.parse(m["pubkey"].asStr()),
                Timestamp.fromSecs(m["created_at"].asLong().toULong()),
                Kind(m["kind"].asLong().toInt().toUShort()),
                Tags(m["tags"].asList().map { t -> Tag.parse(t.asList().map { it.asStr() }) }),
                m["content"].asStr(),
            )
        }
    }
}

class Event internal constructor(
    private val id: EventId,
    private val author: PublicKey,
    private val createdAt: Timestamp,
    private val kind: Kind,
    private val tags: Tags,
    private val content: String,
    private val sig: ByteArray,
) : Disposable {
    fun id(): EventId = id
    fun author(): PublicKey = author
    fun createdAt(): Timestamp = createdAt
    fun kind(): Kind = kind
    fun tags(): Tags = tags
    fun content(): String = content

    /** True when the id matches the fields and the signature is the author's over that id. */
    fun verify(): Boolean =
        EventId(author, createdAt, kind, tags, content) == id && Curve.verify(sig, id.bytes, author.bytes)

    fun asJson(): String = Json.write(toMap()).toString()

    internal fun toMap(): Map<String, Any?> =
        UnsignedEvent(id, author, createdAt, kind, tags, content).fields(id) + ("sig" to sig.hex())

    /** The first value of the first tag named [name], if any. */
    internal fun tagValue(name: String): String? = tags.list.firstOrNull { it.values.size > 1 && it.values[0] == name }?.values?.get(1)

    override fun equals(other: Any?) = other is Event && other.id == id
    override fun hashCode() = id.hashCode()
    override fun toString() = asJson()

    companion object {
        /** Parses without verifying; [verify] checks id and signature. */
        fun fromJson(json: String): Event = parse(Json.parse(json))

        internal fun parse(v: Any?): Event {
            val m = v as? Map<*, *> ?: fail("event JSON is not an object")
            val u = UnsignedEvent.parse(m)
            return Event(u.id() ?: fail("event JSON has no id"), u.author(), u.createdAt(), u.kind(), u.tags(), u.content(),
                hexBytes(m["sig"].asStr(), 64))
        }
    }
}
