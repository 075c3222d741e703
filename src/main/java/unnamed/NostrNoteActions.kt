package unnamed

import com.melneno.nostr.model.Note
import java.math.BigDecimal
import java.time.Duration
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Nip19Event
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag

/**
 * Builds and publishes note-related events: notes, quotes, replies, reactions, reposts,
 * deletions and relay lists.
 */
class NostrNoteActions(
    private val client: NostrClient,
    private val relayUrls: List<String>,
    private val accessCheck: suspend () -> Boolean,
    private val powDifficulty: suspend () -> Int
) : NoteActions {

    /**
     * Publishes a NIP-09 deletion (kind 5) for [note].
     * @param note The note to delete.
     * @return Publish result.
     */
    override suspend fun sendDeletion(note: Note): Any? {
        val builder = EventBuilder(Kind(5u), "")
            .tags(
                listOf(
                    Tag.parse(listOf("e", note.id)),
                    Tag.parse(listOf("k", "1"))
                )
            )
        // Deletions wait at most eight seconds for the publish to finish.
        return client.publishWithTimeout(builder, Duration.ofSeconds(8))
    }

    /**
     * Publishes a NIP-17 DM relay list (kind 10050).
     * @param relays The user selection of relays.
     * @return Publish result.
     */
    override suspend fun sendDmRelayList(relays: List<String>): Any? {
        val builder = EventBuilder(Kind(10050u), "").tags(
            relays.map { Tag.parse(listOf("relay", it.trim().trimEnd('/'))) }
        )
        return client.publish(builder)
    }

    /**
     * Builds a NIP-19 nevent URI for [note] with up to two relay hints.
     */
    override suspend fun buildNeventUri(note: Note): String {
        val known = client.fetchRelayState()
        val nip65 = client.fetchValue()
        // Keeps fetchValue() order, takes only relays also in fetchRelayState(), and stops at two.
        // With no overlap the URI carries no relay hints.
        val relays = nip65.filter { it in known }.take(2)
        return Nip19Event(
            EventId.parse(note.id),
            PublicKey.parse(note.pubkey),
            Kind(1u),
            relays.map { RelayUrl.parse(it) }
        ).toNostrUri()
    }

    /**
     * Creates and publishes a new note.
     * Mentions in the content are added as `p` tags.
     * @param content The note's text.
     * @param attachments Media attachments of the note.
     */
    override suspend fun publishNote(content: String, attachments: ArrayList<MediaMeta>, sensitive: Boolean): Any? {
        val builder = EventBuilder(Kind(1u), ContentFormatter.format(content, attachments))
        val mentionTags = MentionParser.extract(content).map { hex ->
            Tag.parse(listOf("p", hex))
        }
        // NIP-92 imeta tags, plus a NIP-36 content-warning when flagged.
        val imetaTags = buildImetaTags(attachments, sensitive)
        val allTags = mentionTags + HashtagExtractor.extract(content) + imetaTags + protectedTagIfAllowed()
        // Proof of work is applied after every tag is set, because the tags feed the event id the
        // work is done on.
        val signedEvent = applyPow(builder.tags(allTags))
        return client.publishEvent(signedEvent)
    }

    /**
     * Aktualisiert die NIP-65-Relayliste (kind 10002) mit den übergebenen Adressen
     * und veröffentlicht sie.
     * @param relays Relay-URLs.
     */
    override suspend fun updateRelayList(relays: List<String>): PublishResult {
        val builder = buildRelayListEvent(relays)
        var result = client.publish(builder)
        // Configured relays that fetchValue() does not contain also receive the published event.
        val configuredRelays = relayUrls.map { it.trim().trimEnd('/') }
        // Entries are trimmed the same way buildRelayListEvent trims them, so that the set
        // difference compares like with like.
        val newRelays = configuredRelays - client.fetchValue().toSet()
        // Fan-out runs only after a successful publish. Failed relays are merged without
        // duplicates, and reasons are concatenated.
        if (result.isSuccess() && newRelays.isNotEmpty()) {
            val fanout = client.sendToRelays(newRelays, result.id)
            result = PublishResult(
                id = result.id, npub = result.npub,
                failed = (result.failed + fanout.failed).distinct(),
                reasons = result.reasons + fanout.reasons
            )
        }
        return result
    }

    /**
     * Erstellt ein NIP-18 Zitate-Post (kind 1) mit einem Nostr-Link auf die Ursprungsnote.
     * @param content Der Text des Zitate-Posts.
     * @param quotedNote Die zitierte Ursprungsnote.
     * @param attachments Anhänge im Post.
     */
    override suspend fun publishQuote(content: String, quotedNote: Note, attachments: ArrayList<MediaMeta>, sensitive: Boolean): Any? {
        val ownLabel = findFirstFollowed()
        val hints = listOfNotNull(ownLabel)
        val neventUri = Nip19Event(
            EventId.parse(quotedNote.id),
            PublicKey.parse(quotedNote.pubkey),
            Kind(1u),
            hints.map { RelayUrl.parse(it) }
        ).toNostrUri()
        val formatted = ContentFormatter.format(content, attachments)
        // With empty formatted text the content is just the nevent URI, with no leading blank
        // lines.
        val contentText = if (formatted.isNotEmpty()) "$formatted\n\n$neventUri" else neventUri
        // When there is no relay hint, an empty string holds the relay slot, so the pubkey stays
        // at index 3 of the `q` tag.
        val quoteTags = listOf(
            listOf("q", quotedNote.id, ownLabel ?: "", quotedNote.pubkey),
            listOf("p", quotedNote.pubkey)
        )
        val mentionTags = MentionParser.extract(content).map { hex ->
            listOf("p", hex)
        }
        // distinct() drops a mention `p` tag that equals the quoted author's `p` tag. It only
        // covers these string lists, not the hashtag, imeta or protected tags added below.
        val allTags = (quoteTags + mentionTags).distinct().let { tagLists ->
            val builder = EventBuilder(Kind(1u), contentText)
            val nostrTags = tagLists.map { Tag.parse(it) } + HashtagExtractor.extract(content) + buildImetaTags(attachments, sensitive) + protectedTagIfAllowed()
            applyPow(builder.tags(nostrTags))
        }
        return client.publishEvent(allTags)
    }

    /**
     * Sends a reaction (kind 7) to a note.
     * @param quotedNote The note to react to.
     * @param emoji Reaction content (e.g. "+").
     */
    override suspend fun sendReaction(quotedNote: Note, emoji: String): Any? {
        val id = quotedNote.id
        // If the note is not found, the failure is reported and null is returned, so no reaction
        // is published.
        val dbEvent = client.disconnectRelay(id) ?: run {
            CoroutineErrors.fail("Note nicht in der Datenbank")
            return null
        }
        val builder = EventBuilder.reaction(dbEvent, emoji)
            .tags(protectedTagIfAllowed())
        return client.publishEvent(builder)
    }

    /**
     * Liefert die erste Relay-URL aus fetchValue(), die auch in fetchRelayState() enthalten ist.
     * @return Relay-URL oder null.
     */
    override suspend fun findFirstFollowed(): String? {
        val known = client.fetchRelayState()
        return client.fetchValue().firstOrNull { it in known }
    }

    /**
     * Erstellt eine NIP-10 kind-1 Reply-Note auf [quotedNote].
     * @param content Der Text des Reply-Posts.
     * @param quotedNote Die Ursprungsnote, auf die geantwortet wird.
     * @param attachments Anhänge in der Antwort.
     */
    override suspend fun publishReply(content: String, quotedNote: Note, attachments: ArrayList<MediaMeta>, sensitive: Boolean): Any? {
        val rootNote = client.disconnectRelay(quotedNote.id) ?: run {
            CoroutineErrors.fail("Note nicht in der Datenbank")
            return null
        }
        // Root event: the note's own root if it differs from the note and is stored, else the note itself.
        val root = quotedNote.rootId?.takeIf { it != quotedNote.id }?.let { client.disconnectRelay(it) } ?: rootNote
        val builder = EventBuilder.textNoteReply(
            ContentFormatter.format(content, attachments),
            rootNote,
            root,
            null
        )
        val allTags = MentionParser.extract(content).map { hex ->
            Tag.parse(listOf("p", hex))
        } + HashtagExtractor.extract(content) + buildImetaTags(attachments, sensitive) +
            protectedTagIfAllowed()
        return client.publishEvent(applyPow(builder.tags(allTags).dedupTags()))
    }

    /**
     * Erstellt ein NIP-18 Repost-Event (kind 6) auf die Note [quotedNote].
     * @param quotedNote Die zu wiederholende Note.
     */
    override suspend fun sendRepost(quotedNote: Note): Any? {
        val dbEvent = client.disconnectRelay(quotedNote.id) ?: run {
            CoroutineErrors.fail("Note nicht in der Datenbank")
            return null
        }
        val builder = EventBuilder.repost(dbEvent, null)
            .tags(protectedTagIfAllowed())
        return client.publishEvent(builder)
    }

    /**
     * Returns the protected-event tag when [accessCheck] allows it, else an empty list.
     */
    suspend fun protectedTagIfAllowed(): List<Tag> =
        if (accessCheck()) {
            // Added only when accessCheck() returns true at publish time.
            listOf(Tag.parse(NostrConstants.PROTECTED_TAG))
        } else emptyList()

    /**
     * Applies NIP-13 proof of work with the difficulty from [powDifficulty] (capped at 24);
     * returns [builder] unchanged when the difficulty is not positive.
     */
    suspend fun applyPow(builder: EventBuilder): EventBuilder =
        powDifficulty().takeIf { it > 0 }?.let {
            // The difficulty is capped at 24, so 30 becomes 24. After the > 0 check the value is
            // 1..24, which fits in a UByte.
            builder.pow(minOf(it, 24).toUByte())
        } ?: builder

    /**
     * Withdraws the current account's events of the given [kind] that reference [eventId]
     * by publishing a NIP-09 kind-5 deletion.
     *
     * @return Publish result, or null if there is nothing to delete.
     */
    override suspend fun deleteOwnEvents(eventId: String, kind: Int): Any? {
        // A null result means no own event matched, and no kind-5 event is sent.
        val eTags = fetchEventTagsByKind(eventId, kind) ?: return null

        val builder = EventBuilder(Kind(5u), "")
            .tags(eTags.map { Tag.parse(it) })
        return client.publishWithTimeout(builder, Duration.ofSeconds(8))
    }

    /**
     * Collects `e` tags for every event of the given [kind] by the current account that references
     * [eventId], followed by a `k` tag with the kind. Returns null if there is none.
     */
    override suspend fun fetchEventTagsByKind(eventId: String, kind: Int): List<List<String>>? {
        // Without a logged-in account the failure is reported and null is returned, so nothing is
        // queried.
        val ownPubkey = client.label ?: run {
            CoroutineErrors.fail("withdraw needs a logged-in user")
            return null
        }
        val author = PublicKey.parse(ownPubkey)
        val filter = Filter()
            .kind(Kind(kind.toUShort()))
            .author(author)
            .event(EventId.parse(eventId))

        val events = client.query(filter)
        // Keep events whose last `e` tag points at eventId.
        val deletable = events.filter { event ->
            val parsed = event.tags().toVec().map { it.asVec() }
            // The filter's event() matches any `e` tag that mentions eventId. Only events whose
            // last `e` tag is eventId are kept. Events that merely mention it earlier are left
            // alone.
            val lastREntry = parsed.lastOrNull { it.size >= 2 && it[0] == "e" }
            lastREntry?.get(1) == eventId
        }
        if (deletable.isEmpty()) return null

        // There is one `e` tag per matched event, and the `k` tag comes last. For example, two
        // matches give three tags.
        return deletable.map { listOf("e", it.id().toHex()) } +
            listOf(listOf("k", kind.toString()))
    }

    companion object {
        /**
         * Builds NIP-92 `imeta` tags for the given attachments. When [sensitive] is set and there
         * are attachments, a NIP-36 `content-warning` tag is added.
         */
        fun buildImetaTags(attachments: List<MediaMeta>, sensitive: Boolean): List<Tag> {
            val tagValues = attachments.map { m ->
                buildList {
                    add("imeta")
                    add("url ${m.url}")
                    add("m ${m.mimeType}")
                    add("x ${m.sha256}")
                    add("size ${m.size}")
                    add("dim ${m.width}x${m.height}")
                    m.blurhash?.let { add("blurhash $it") }
                    m.image?.let { add("image $it") }
                    // Worked example: 30.0 strips to 3E+1 and prints as "30", while 12.50 prints
                    // as "12.5". A zero duration is forced to scale 0 so it prints as "0".
                    m.duration?.let { d ->
                        // plain decimal seconds (whole numbers without trailing ".0")
                        val bd = BigDecimal.valueOf(d.toDouble()).stripTrailingZeros()
                            .let { if (it.signum() == 0) BigDecimal.ZERO.setScale(0) else it }
                        add("duration ${bd.toPlainString()}")
                    }
                }
            }.let { if (sensitive && attachments.isNotEmpty()) it + listOf(listOf("content-warning", "")) else it }
            return tagValues.map { Tag.parse(it) }
        }

        /**
         * Erstellt ein NIP-65-Relayliste-Event (kind 10002) mit den übergebenen Adressen.
         */
        fun buildRelayListEvent(relays: List<String>): EventBuilder =
            EventBuilder(Kind(10002u), "")
                .tags(relays.map { Tag.parse(listOf("r", it.trim().trimEnd('/'))) })
    }
}
