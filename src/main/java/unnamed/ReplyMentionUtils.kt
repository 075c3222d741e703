/*
 * Mentions in composed text: the public keys of its nostr: profile references (npub, nprofile),
 * as RichTextParser reads them, each once and in order, and their p-tags.
 */
package unnamed

import rust.nostr.sdk.Tag

object ReplyMentionUtils {
    fun mentionedPubkeys(text: String): List<String> =
        RichTextParser.parseCached(text).filterIsInstance<ProfileSegment>().map { it.pubkey }.distinct()

    fun mentionTags(text: String): List<Tag> = mentionedPubkeys(text).map { Tag.parse(listOf("p", it)) }

    fun tags(text: String): List<Tag> = mentionTags(text)
}
