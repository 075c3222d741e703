/*
 * A text note (kind 1), repost (kind 6), poll (kind 1068) or comment (kind 1111) as the feed,
 * threads and the snapshot keep it; NoteParser builds it from an event. Fields after [mentions]
 * have defaults, so a repost or a placeholder names only what it has.
 */
package com.melneno.nostr.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Note(
    @JvmField val id: String,
    @JvmField val pubkey: String,
    @JvmField val content: String,
    @JvmField val createdAt: Long,
    @JvmField val kind: Int,
    @JvmField val rootId: String?,
    @JvmField val replyToId: String?,
    @JvmField val repostedNote: Note?,
    @JvmField val mentions: List<String>,
    @JvmField val media: List<NoteMedia> = emptyList(),
    /** The reason of a content-warning tag; "" when it gives none, null when there is no tag. */
    @JvmField val contentWarning: String? = null,
    @JvmField val hashtags: List<String> = emptyList(),
    /** The content with the media links and the quoted note's link taken out. */
    @JvmField val text: String = content,
    /** The note the content quotes (nostr:nevent/note), its relays and the relay its q tag names. */
    @JvmField val quotedId: String? = null,
    @JvmField val quoteRelays: List<String> = emptyList(),
    @JvmField val previewOff: Boolean = false,
    @JvmField val clientName: String? = null,
    @JvmField @Serializable(with = RefHintSerializer::class) val rootHint: RefHint? = null,
    @JvmField @Serializable(with = RefHintSerializer::class) val replyHint: RefHint? = null,
    @JvmField val quoteRelayHint: String? = null,
    @JvmField @Serializable(with = AddressRefSerializer::class) val addressRef: AddressRef? = null,
    /** The long-form article (kind 30023) a kind 1111 comment is on. */
    @JvmField @Serializable(with = AddressRefSerializer::class) val commentTarget: AddressRef? = null,
    @JvmField @Serializable(with = LightningInvoiceSerializer::class) val invoice: LightningInvoice? = null,
    @JvmField val repostedId: String? = null,
    /** The language the event declares (NIP-32 "l" tag in ISO-639-1), a hint for translation. */
    @JvmField val language: String? = null,
    /** NIP-13 proof of work: leading zero bits of the id, when a nonce tag commits to them. */
    @JvmField val difficulty: Int = 0,
    @JvmField val poll: Poll? = null,
    /** The poll (kind 1068) a kind 1111 comment is on. */
    @JvmField val pollEventId: String? = null,
) {
    /**
     * The constructor with its defaults chosen by [defaults], as the decompiled composer calls it
     * (bit n set: parameter n takes its default).
     */
    constructor(
        id: String, pubkey: String, content: String, createdAt: Long, kind: Int, rootId: String?, replyToId: String?,
        repostedNote: Note?, mentions: List<String>, media: List<NoteMedia>?, contentWarning: String?, hashtags: List<String>?,
        text: String?, quotedId: String?, quoteRelays: List<String>?, previewOff: Boolean, clientName: String?, rootHint: RefHint?,
        replyHint: RefHint?, quoteRelayHint: String?, addressRef: AddressRef?, commentTarget: AddressRef?, invoice: LightningInvoice?,
        repostedId: String?, language: String?, difficulty: Int, poll: Poll?, pollEventId: String?, defaults: Int,
    ) : this(
        id, pubkey, content, createdAt, kind, rootId, replyToId, repostedNote, mentions,
        if (defaults and (1 shl 9) != 0) emptyList() else media!!, contentWarning,
        if (defaults and (1 shl 11) != 0) emptyList() else hashtags!!, if (defaults and (1 shl 12) != 0) content else text!!, quotedId,
        if (defaults and (1 shl 14) != 0) emptyList() else quoteRelays!!, previewOff, clientName, rootHint, replyHint, quoteRelayHint,
        addressRef, commentTarget, invoice, repostedId, language, difficulty, poll, pollEventId,
    )

    fun isRepost(): Boolean = kind == 6

    fun isReply(): Boolean = replyToId != null

    fun hasContentWarning(): Boolean = contentWarning != null

    // The decompiled screens read the fields under R8's names, a letter per field in declaration
    // order (a = id ... y = language), and under a few readable names of their own. These are the same
    // values, kept out of serialization and of equals.
    @Transient @JvmField val a: String = id
    @Transient @JvmField val b: String = pubkey
    @Transient @JvmField val d: Long = createdAt
    @Transient @JvmField val h: Note? = repostedNote
    @Transient @JvmField val i: List<String> = mentions
    @Transient @JvmField val j: List<NoteMedia> = media
    @Transient @JvmField val k: String? = contentWarning
    @Transient @JvmField val m: String = text
    @Transient @JvmField val n: String? = quotedId
    @Transient @JvmField val o: List<String> = quoteRelays
    @Transient @JvmField val q: String? = clientName
    @Transient @JvmField val t: String? = quoteRelayHint
    @Transient @JvmField val u: AddressRef? = addressRef
    @Transient @JvmField val w: LightningInvoice? = invoice
    @Transient @JvmField val x: String? = repostedId
    @Transient @JvmField val y: String? = language
    @Transient @JvmField val eventId: String = id
    @Transient @JvmField val referencedNote: Note? = repostedNote
    @Transient @JvmField val repost: Note? = repostedNote
    /** The author's key, as the profile loads of the merged references read it (ActionDispatcher). */
    @Transient @JvmField val key: String = pubkey
    /** The author's key under the thread list's name. */
    @Transient @JvmField val authorKey: String = pubkey
    /** An article's title, set where the note stands for an article (CommentRoot); notes have none. */
    @Transient @JvmField var title: String? = null

    /** isRepost under R8's name. */
    fun b(): Boolean = isRepost()

    /** hasContentWarning under R8's name. */
    fun c(): Boolean = hasContentWarning()
}

// RefHint, AddressRef and LightningInvoice carry their serializers as Java classes, which the
// plugin does not find by itself.
@Suppress("UNCHECKED_CAST")
internal object RefHintSerializer : KSerializer<RefHint> by (RefHint.`$serializer`.INSTANCE as KSerializer<RefHint>)

@Suppress("UNCHECKED_CAST")
internal object AddressRefSerializer : KSerializer<AddressRef> by (AddressRef.`$serializer`.INSTANCE as KSerializer<AddressRef>)

@Suppress("UNCHECKED_CAST")
internal object LightningInvoiceSerializer :
    KSerializer<LightningInvoice> by (LightningInvoice.`$serializer`.INSTANCE as KSerializer<LightningInvoice>)
