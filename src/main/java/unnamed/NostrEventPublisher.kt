/*
 * Turns user actions into nostr events and hands them to the injected RelayManager, which sends
 * them and reports a PublishResult. Content methods assemble tags from mentions, hashtags, imeta
 * entries, content-warning and sensitive values, then apply proof of work before sendEventBuilder.
 * Reposts, reactions and deletions skip proof of work, and deletions go through fetchRelayStatuses
 * with an eight-second timeout. The two suspend lambdas are read on every call, so changed
 * settings apply to the next event without rebuilding the publisher. Relay hints always come from
 * the client's own relays, filtered to allowed, non-onion, public wss URLs.
 */
package unnamed

import com.melneno.nostr.model.Note
import java.math.BigDecimal
import java.math.BigInteger
import java.time.Duration
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Nip19Event
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import unnamed.MediaMeta as MediaInfo

/**
 * Builds nostr events (notes, comments, replies, quotes, reactions, reposts, deletions and relay
 * lists) and hands them to the [RelayManager] for publishing.
 *
 * Content events get the optional [sensitiveTags] and, where applicable, NIP-13 proof of work
 * via [applyPow] before they are sent.
 */
class NostrEventPublisher(private val client: RelayManager,
    private val relayUrls: List<String>, private val sensitiveCheck: suspend () -> Boolean,
    private val powDifficulty: suspend () -> Int) : EventPublisher {

    suspend fun publishNote(
        text: String,
        images: List<MediaInfo>,
        contentWarning: Boolean,
        warnSensitive: Boolean,
    ): PublishResult? {
        val builder = EventBuilder(
            Kind(1U),
            ContentBuilder.build(text, images),
        )
            .tags(
                ReplyMentionUtils.mentionTags(text) +
                    ContentTagUtils.hashtagTags(text) +
                    buildImetaTags(images, contentWarning) +
                    contentWarningTags(warnSensitive) +
                    sensitiveTags(),
            )
        // applyPow reads the difficulty at call time; a level of zero or below returns the builder
        // unchanged.
        return client.sendEventBuilder(builder.applyPow())
    }

    suspend fun publishComment(
        text: String,
        root: Note,
        parent: Note?,
        images: List<MediaInfo>,
        contentWarning: Boolean,
        warnSensitive: Boolean,
    ): PublishResult? {
        // The address is only used for articles (kind 30023); polls (kind 1068) are referenced by id.
        val address = root.addressRef?.takeIf { root.kind == 30023 }
        // Only an article carrying an address or a poll can be commented on; for example, a kind 1
        // root ends here with an IllegalStateException.
        if (address == null && root.kind != 1068) {
            error("comment needs an article or a poll")
        }
        // address is non-null only for kind 30023, so a null address here always means a poll.
        val rootKind = if (address == null) 1068 else 30023
        val rootPlain = address?.toCoordinateString()
        // Uppercase tags name the root scope and lowercase tags name the direct parent, so the tag
        // name's case carries meaning.
        val tags = mutableListOf<List<String>>()
        rootPlain?.let { tags.add(listOf("A", it)) }
        tags.add(listOf("E", root.id))
        tags.add(listOf("K", rootKind.toString()))
        tags.add(listOf("P", root.pubkey))
        // For a top-level comment the parent is the root itself, so the lowercase tags mirror the
        // uppercase ones, including the a-tag.
        if (parent == null) {
            rootPlain?.let { tags.add(listOf("a", it)) }
            tags.add(listOf("e", root.id))
            tags.add(listOf("k", rootKind.toString()))
            tags.add(listOf("p", root.pubkey))
        } else {
            // When replying to another comment, the lowercase tags point at that comment and carry
            // no a-tag.
            tags.add(listOf("e", parent.id))
            tags.add(listOf("k", parent.kind.toString()))
            tags.add(listOf("p", parent.pubkey))
        }
        val mentions = ReplyMentionUtils.mentionedPubkeys(text)
        mentions.forEach { tags.add(listOf("p", it)) }
        // distinct() drops exact repeats only: a mention of the root author gives ["p", key]
        // twice, which collapses to one, while ["P", key] stays because case differs.
        val builder = EventBuilder(
            Kind(1111U),
            ContentBuilder.build(text, images),
        )
            .tags(
                tags.distinct().map { Tag.parse(it) } +
                    ContentTagUtils.hashtagTags(text) +
                    buildImetaTags(images, contentWarning) +
                    contentWarningTags(warnSensitive) +
                    sensitiveTags(),
            )
        return client.sendEventBuilder(builder.applyPow())
    }

    /**
     * Accepts only relay URLs that are public `wss` relays.
     */
    private val relayFilter: (String) -> Boolean = HostUtils::isSecureWebSocket

    suspend fun publishRepost(note: Note): PublishResult? {
        // The note must be resolvable by the client; otherwise an IllegalStateException stops the
        // repost.
        val fetched = client.fetchByName(note.id) ?: error("Note nicht in der Datenbank")
        // findFirstRelayMatch may run twice, once for eventTags and once in the fallback, so the
        // relays are read again.
        val tags = RelayListUtils.eventTags(note, findFirstRelayMatch()) ?: run {
            val hint = findFirstRelayMatch()
            // Polls get an explicit generic repost; everything else falls back to the SDK repost.
            when (note.kind) {
                // listOfNotNull drops a missing hint, leaving a two-element e-tag instead of
                // three.
                1068 -> listOf(listOfNotNull("e", note.id, hint), listOf("p", note.pubkey), listOf("k", "1068"))
                else -> null
            }
        }
        // Without explicit tags the SDK builds the repost from the fetched event; otherwise a kind
        // 16 generic repost with empty content carries the tags.
        val builder = if (tags == null) {
            EventBuilder.repost(fetched, null).tags(sensitiveTags())
        } else {
            EventBuilder(Kind(16U), "")
                .tags(tags.map { Tag.parse(it) } + sensitiveTags())
        }
        return client.sendEventBuilder(builder)
    }

    suspend fun deleteNote(note: Note): PublishResult? {
        // The deletion names the note by id and records its kind in a k-tag, with no sensitive tag
        // attached.
        val builder = EventBuilder(Kind(5U), "")
            .tags(arrayOf(Tag.parse(listOf("e", note.id)), Tag.parse(listOf("k", note.kind.toString()))).toList())
        return client.fetchRelayStatuses(builder, Duration.ofSeconds(8))
    }

    /**
     * Deletes (kind 5) this account's events of [kind] that reference [eventId]. Returns `null` if
     * there is no such event.
     */
    suspend fun retractEvent(eventId: String, kind: Int): PublishResult? {
        // Returns before building anything when no own event matches, so no empty deletion is
        // sent.
        val tags = findOwnEventTags(eventId, kind) ?: return null
        val builder = EventBuilder(Kind(5U), "")
            .tags(tags.map { Tag.parse(it) })
        return client.fetchRelayStatuses(builder, Duration.ofSeconds(8))
    }

    /** Publishes a NIP-25 reaction (kind 7). */
    suspend fun publishReaction(note: Note, symbol: String): PublishResult? {
        // The reaction also requires the note to be resolvable, and eventTags gets no relay hint
        // here.
        val fetched = client.fetchByName(note.id) ?: error("Note nicht in der Datenbank")
        val tags = RelayListUtils.eventTags(note, null)
        val builder = if (tags == null) {
            EventBuilder.reaction(fetched, symbol).tags(sensitiveTags())
        } else {
            EventBuilder(Kind(7U), symbol)
                .tags(tags.map { Tag.parse(it) } + sensitiveTags())
        }
        return client.sendEventBuilder(builder)
    }

    /**
     * A nostr URI (nevent) for [note] with up to two public relay hints. The kind in the URI is
     * always Kind 1, regardless of the event's kind.
     */
    suspend fun toNeventUri(note: Note): String {
        // Only relays that are in the allowed set, not onion hosts and public wss survive; take(2)
        // keeps the first two in the client's order.
        val allowed = client.applyRelayFilter()
        val hints = client.getRelayUrls()
            .filter { it in allowed && !HostUtils.isOnionHost(it) && relayFilter(it) }
            .take(2)
        return Nip19Event(
            EventId.parse(note.id),
            PublicKey.parse(note.pubkey),
            Kind(1U),
            hints.map { RelayUrl.parse(it) },
        ).toNostrUri()
    }

    /** Publishes a Kind-1 reply to [parent]. */
    suspend fun publishReply(
        text: String,
        parent: Note,
        images: List<MediaInfo>,
        contentWarning: Boolean,
        warnSensitive: Boolean,
    ): PublishResult? {
        // Unlike the root lookup below, a missing parent aborts the reply with an
        // IllegalStateException.
        val replyTo = client.fetchByName(parent.id) ?: error("Note nicht in der Datenbank")
        // A replyId equal to the parent's own id is ignored, so the parent is treated as the root.
        val rootId = parent.rootId?.takeIf { it != parent.id }
        // If the root cannot be fetched, the parent stands in as root rather than failing.
        val root = rootId?.let { client.fetchByName(it) } ?: replyTo
        val mentions = ReplyMentionUtils.mentionedPubkeys(text)
        val pTags = mentions.map { Tag.parse(listOf("p", it)) }

        // SDK `textNoteReply(content, replyTo, root, relayUrl)` adds the NIP-10 reply tags.
        val builder = EventBuilder.textNoteReply(
            ContentBuilder.build(text, images),
            replyTo,
            root,
            null,
        )
            .tags(
                pTags +
                    ContentTagUtils.hashtagTags(text) +
                    buildImetaTags(images, contentWarning) +
                    contentWarningTags(warnSensitive) +
                    sensitiveTags(),
            )
            .dedupTags()
        // dedupTags runs after the extra tags are added, so mention p-tags that repeat the SDK's
        // reply p-tags are removed.
        return client.sendEventBuilder(builder.applyPow())
    }

    /**
     * The extra tag that is added to content events while [sensitiveCheck] is on.
     */
    private suspend fun sensitiveTags(): List<Tag> =
        if (sensitiveCheck()) listOf(Tag.parse(RelayDefaults.DEFAULT_RELAYS as List<String>)) else emptyList()

    /**
     * Stamps NIP-13 proof of work with the currently selected difficulty (capped at 24), if any.
     */
    private suspend fun EventBuilder.applyPow(): EventBuilder {
        // For example, a difficulty of 30 is capped to 24, while 0 or a negative value skips proof
        // of work; toUByte is only reached for 1 to 24.
        val level = powDifficulty()
        if (level <= 0) return this
        val target = level.coerceAtMost(24).toUByte()
        return pow(target)
    }

    /**
     * Publishes the [relays] list as an event (Kind 10002). If that succeeded, it is also synced to the
     * configured [relayUrls] missing from the client's relays, and the results are merged.
     */
    suspend fun updateRelayList(relays: List<RelayEntry>): PublishResult? {
        // An empty relay list yields EMPTY_RESULT without publishing anything.
        if (!RelayListUtils.hasRelayEntries(relays)) return RelayListUtils.EMPTY_RESULT
        val broadcast = client.publishEvent(buildRelayListEvent(relays))
        // Trimming whitespace and trailing slashes lets configured URLs match the client's entries
        // when the only differences are a trailing slash or spaces.
        val configured = relayUrls.map { it.trim().trimEnd('/') }
        val missing = configured - client.getRelayUrls().toSet()
        // Syncing happens only when at least one relay accepted the broadcast and some configured
        // relay is missing from the client.
        if (!broadcast.hasSuccessRelays() || missing.isEmpty()) return broadcast
        val sync = client.sendNoteToRelays(missing, broadcast.eventId, client.defaultTimeout)
        // Success lists are merged without duplicates, while failed lists are simply concatenated.
        return PublishResult(
            broadcast.eventId,
            broadcast.kind,
            (broadcast.successRelays + sync.successRelays).distinct(),
            broadcast.failedRelays + sync.failedRelays,
        )
    }

    suspend fun updateDmRelay(relays: List<RelayEntry>): PublishResult? {
        // With no DM relays nothing is published and EMPTY_RESULT is returned.
        val dm = RelayListUtils.dmRelays(relays)
        if (dm.isEmpty()) return RelayListUtils.EMPTY_RESULT
        val builder = EventBuilder(Kind(10050U), "")
            .tags(dm.map { Tag.parse(it) })
        return client.publishEvent(builder)
    }

    /**
     * Quotes [note] (q-tag): content + the nostr URI, q-tag + p-tag.
     */
    suspend fun publishQuote(
        text: String,
        note: Note,
        images: List<MediaInfo>,
        warnSensitive: Boolean,
    ): PublishResult? {
        // The same hint feeds both the nevent URI and the q-tag, so the two stay consistent.
        val hint = findFirstRelayMatch()
        var content = Nip19Event(
            EventId.parse(note.id),
            PublicKey.parse(note.pubkey),
            Kind(1U),
            listOfNotNull(hint).map { RelayUrl.parse(it) },
        ).toNostrUri()
        val builtContent = ContentBuilder.build(text, images)
        // With text or images the content reads as text, a blank line, then the URI; otherwise it
        // is only the URI.
        if (builtContent.isNotEmpty()) {
            content = "$builtContent\n\n$content"
        }
        // An absent hint becomes an empty string so the pubkey keeps its fourth position in the
        // q-tag.
        val tags = listOf(
            listOf("q", note.id, hint.orEmpty(), note.pubkey),
            listOf("p", note.pubkey),
        ) + ReplyMentionUtils.mentionedPubkeys(text).map { listOf("p", it) }
        val builder = EventBuilder(
            Kind(1U),
            content,
        )
            .tags(
                tags.distinct().map { Tag.parse(it) } +
                    ContentTagUtils.hashtagTags(text) +
                    buildImetaTags(images, warnSensitive) +
                    sensitiveTags(),
            )
        return client.sendEventBuilder(builder.applyPow())
    }

    /** The first of the client's relays that is allowed, not an onion host and a public `wss` relay. */
    private suspend fun findFirstRelayMatch(): String? {
        val allowed = client.applyRelayFilter()
        return client.getRelayUrls()
            .firstOrNull { it in allowed && !HostUtils.isOnionHost(it) && relayFilter(it) }
    }

    /**
     * Builds the imeta tags for each [images] entry and, if requested and there are images, a
     * `content-warning` tag.
     */
    private fun buildImetaTags(images: List<MediaInfo>, contentWarning: Boolean): List<Tag> {
        // Each image becomes one imeta tag of "key value" entries; blurhash, image and duration
        // are left out when null.
        val tags = images.map { item ->
            buildList {
                add("imeta")
                add("url ${item.url}")
                add("m ${item.mimeType}")
                add("x ${item.sha256}")
                add("size ${item.size}")
                add("dim ${item.width}x${item.height}")
                item.blurhash?.let { add("blurhash $it") }
                item.image?.let { add("image $it") }
                item.duration?.let {
                    // Duration is printed without trailing zeros or exponent, for example 12.50
                    // becomes "12.5" and 100.0 becomes "100" rather than "1E+2".
                    val decimal = BigDecimal.valueOf(it.toDouble())
                    // Zero is handled separately so it always prints as "0", whatever scale the
                    // double produced.
                    val plain = if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()
                    add("duration ${plain.toPlainString()}")
                }
            }
        }.toMutableList()
        // The content-warning tag with an empty reason is added only when there are images to warn
        // about.
        if (contentWarning && images.isNotEmpty()) {
            tags += listOf(listOf("content-warning", ""))
        }
        return tags.map { Tag.parse(it) }
    }

    /**
     * Unlike the imeta variant, this tag is added whenever requested, even without images.
     */
    private fun contentWarningTags(contentWarning: Boolean): List<Tag> =
        if (contentWarning) listOf(Tag.parse(ContentWarningValue.value)) else emptyList()

    /** Builds the relay list event (Kind 10002) from all non-onion [relays]. */
    private fun buildRelayListEvent(relays: List<RelayEntry>): EventBuilder {
        val builder = EventBuilder(Kind(10002U), "")
        // Onion relays are never advertised, and URLs are normalized the same way as in
        // updateRelayList.
        val tags = relays.filterNot { HostUtils.isOnionHost(it.url) }
            .map { entry ->
                val url = entry.url.trim().trimEnd('/')
                // Mode order: read and write, read only, write only.
                when (entry.mode.ordinal) {
                    0 -> listOf("r", url)
                    1 -> listOf("r", url, "read")
                    2 -> listOf("r", url, "write")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        return builder.tags(tags.map { Tag.parse(it) })
    }

    /**
     * Finds this account's events of [kind] whose last e-tag points at [eventId] and returns the
     * deletion tags for them (their ids plus the k-tag), or `null` if there are none.
     */
    private suspend fun findOwnEventTags(eventId: String, kind: Int): List<List<String>>? {
        // Looking up own events needs the logged-in pubkey; without it this fails with an
        // IllegalStateException.
        val pubkey = client.userPublicKey ?: error("withdraw needs a logged-in user")
        val filter = Filter()
            .kind(Kind(kind.toUShort()))
            .author(PublicKey.parse(pubkey))
            .event(EventId.parse(eventId))
        // Relays may return events that mention eventId in any e-tag; only those whose last e-tag
        // is eventId are kept.
        val matches = client.fetchEvents(filter).filter { event ->
            val lastEventTag = event.tags().toVec()
                .map { it.asVec() }
                .lastOrNull { it.size >= 2 && it[0] == "e" }
            lastEventTag?.get(1) == eventId
        }
        if (matches.isEmpty()) return null
        // For example, two matches give two e-tags followed by one k-tag carrying the kind.
        return matches.map { listOf("e", it.id().toHex()) } + listOf(listOf("k", kind.toString()))
    }

    /**
     * This account's reactions (kind 7) and reposts (kinds 6 and 16) of the notes [noteIds], as
     * the relays and the engine's store give them (the note actions mark them on the rows); none
     * without a logged-in user.
     */
    suspend fun ownActions(noteIds: List<String>): List<Event> {
        val pubkey = client.userPublicKey ?: return emptyList()
        if (noteIds.isEmpty()) return emptyList()
        val filter = Filter()
            .kinds(listOf(Kind(7U), Kind(6U), Kind(16U)))
            .author(PublicKey.parse(pubkey))
            .events(noteIds.map { EventId.parse(it) })
        return client.fetchEvents(filter)
    }

    /**
     * Sends the event [eventId] again (TipSyncRepository republishes a profile tip's event before
     * retrying it): the copy in the engine's store, else one a relay still has; nothing when
     * neither holds it.
     */
    suspend fun republish(eventId: String) {
        val filter = rust.nostr.sdk.Filter().id(rust.nostr.sdk.EventId.parse(eventId)).limit(1u)
        val event = client.fetchEvents(filter).firstOrNull() ?: client.eventById(eventId) ?: return
        client.publishEvent(event)
    }
}
