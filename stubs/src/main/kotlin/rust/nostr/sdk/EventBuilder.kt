/*
 * Stand-in for nostr-sdk's EventBuilder and UnwrappedGift: written from the app's calls; builds
 * NIP-01 events with NIP-10 replies, NIP-18 reposts, NIP-25 reactions, NIP-13 proof of work, and
 * NIP-17 messages sealed and gift-wrapped by NIP-59.
 */
package rust.nostr.sdk

/** Each call returns a new builder, as the binding's do. */
class EventBuilder private constructor(
    private val kind: Kind,
    private val content: String,
    private val tags: List<Tag>,
    private val createdAt: Timestamp?,
    private val powDifficulty: Int,
    private val dedup: Boolean,
) : Disposable {
    constructor(kind: Kind, content: String) : this(kind, content, emptyList(), null, 0, false)

    /** Adds [tags] after the ones already there. */
    fun tags(tags: List<Tag>) = EventBuilder(kind, content, this.tags + tags, createdAt, powDifficulty, dedup)
    fun customCreatedAt(timestamp: Timestamp) = EventBuilder(kind, content, tags, timestamp, powDifficulty, dedup)
    fun dedupTags() = EventBuilder(kind, content, tags, createdAt, powDifficulty, true)
    fun pow(difficulty: UByte) = EventBuilder(kind, content, tags, createdAt, difficulty.toInt(), dedup)

    fun build(publicKey: PublicKey): UnsignedEvent {
        val time = createdAt ?: Timestamp.now()
        val base = if (dedup) tags.distinct() else tags
        if (powDifficulty == 0) return Tags(base).let { UnsignedEvent(EventId(publicKey, time, kind, it, content), publicKey, time, kind, it, content) }
        var nonce = 0L
        while (true) {
            val t = Tags(base + Tag.parse(listOf("nonce", nonce.toString(), powDifficulty.toString())))
            val id = EventId(publicKey, time, kind, t, content)
            if (leadingZeroBits(id.bytes) >= powDifficulty) return UnsignedEvent(id, publicKey, time, kind, t, content)
            nonce++
        }
    }

    suspend fun sign(signer: NostrSigner): Event = signer.signEvent(build(signer.getPublicKey()))

    companion object {
        private fun leadingZeroBits(b: ByteArray): Int {
            var n = 0
            for (x in b) { val v = x.toInt() and 0xff; if (v == 0) n += 8 else return n + Integer.numberOfLeadingZeros(v) - 24 }
            return n
        }

        private fun tag(vararg v: String) = Tag.parse(v.toList())

        /** NIP-10 marked e tags for [root] (if another event) and [replyTo], with the p tags of the thread. */
        fun textNoteReply(content: String, replyTo: Event, root: Event? = null, relayUrl: RelayUrl? = null): EventBuilder {
            val relay = relayUrl?.toString() ?: ""
            val tags = ArrayList<Tag>()
            if (root != null && root.id() != replyTo.id()) {
                tags += tag("e", root.id().toHex(), relay, "root", root.author().toHex())
                tags += tag("p", root.author().toHex())
                tags += tag("e", replyTo.id().toHex(), relay, "reply", replyTo.author().toHex())
            } else {
                tags += tag("e", replyTo.id().toHex(), relay, "root", replyTo.author().toHex())
            }
            tags += tag("p", replyTo.author().toHex())
            tags += replyTo.tags().list.filter { it.values.size > 1 && it.values[0] == "p" }.map { tag("p", it.values[1]) }
            return EventBuilder(Kind(1u), content).tags(tags.distinct())
        }

        /** Kind 7 naming the event, its author and its kind. */
        fun reaction(event: Event, reaction: String): EventBuilder =
            EventBuilder(Kind(7u), reaction).tags(listOf(
                tag("e", event.id().toHex()), tag("p", event.author().toHex()), tag("k", event.kind().toString())))

        /** Kind 6 for a text note, kind 16 with a k tag for any other kind; the content is the event's JSON. */
        fun repost(event: Event, relayUrl: RelayUrl? = null): EventBuilder {
            val e = if (relayUrl != null) tag("e", event.id().toHex(), relayUrl.toString()) else tag("e", event.id().toHex())
            val p = tag("p", event.author().toHex())
            return if (event.kind().value.toInt() == 1) EventBuilder(Kind(6u), event.asJson()).tags(listOf(e, p))
            else EventBuilder(Kind(16u), event.asJson()).tags(listOf(e, p, tag("k", event.kind().toString())))
        }

        /** NIP-17 kind 14 rumor to [receiver]. */
        fun privateMsgRumor(receiver: PublicKey, message: String): EventBuilder =
            EventBuilder(Kind(14u), message).tags(listOf(tag("p", receiver.toHex())))

        /** NIP-59: the rumor sealed (kind 13) by [signer], then wrapped (kind 1059) by a one-time key. */
        suspend fun giftWrap(signer: NostrSigner, receiverPubkey: PublicKey, rumor: UnsignedEvent, extraTags: List<Tag> = emptyList()): Event {
            val author = signer.getPublicKey()
            if (rumor.author() != author) fail("the rumor's author is not the signer")
            val rumorJson = rumor.asJson()
            val seal = EventBuilder(Kind(13u), signer.nip44Encrypt(receiverPubkey, rumorJson))
                .customCreatedAt(tweakedNow()).sign(signer)
            val ephemeral = Keys.generate()
            val content = Nip44.encrypt(ephemeral.secretKey().bytes, receiverPubkey, seal.asJson())
            return EventBuilder(Kind(1059u), content)
                .tags(listOf(tag("p", receiverPubkey.toHex())) + extraTags)
                .customCreatedAt(tweakedNow())
                .build(ephemeral.publicKey())
                .signWith(ephemeral)
        }

        /** Now, moved up to two days into the past (NIP-59). */
        private fun tweakedNow() = Timestamp.fromSecs(Timestamp.now().secs - random.nextInt(2 * 24 * 3600).toULong())
    }
}

class UnwrappedGift private constructor(private val sender: PublicKey, private val rumor: UnsignedEvent) : Disposable {
    fun sender(): PublicKey = sender
    fun rumor(): UnsignedEvent = rumor

    companion object {
        /** Opens a kind 1059 wrap addressed to [signer]: the seal must verify and be signed by the rumor's author. */
        suspend fun fromGiftWrap(signer: NostrSigner, giftWrap: Event): UnwrappedGift {
            if (giftWrap.kind().value.toInt() != 1059) fail("not a gift wrap")
            val seal = Event.fromJson(signer.nip44Decrypt(giftWrap.author(), giftWrap.content()))
            if (seal.kind().value.toInt() != 13 || !seal.verify()) fail("invalid seal")
            val rumor = UnsignedEvent.fromJson(signer.nip44Decrypt(seal.author(), seal.content()))
            if (rumor.author() != seal.author()) fail("sender mismatch")
            return UnwrappedGift(seal.author(), rumor)
        }
    }
}
