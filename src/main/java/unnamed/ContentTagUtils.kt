/*
 * Hashtags in composed text: one t-tag per distinct tag, lowercased as RichTextParser reads them.
 */
package unnamed

import rust.nostr.sdk.Tag

object ContentTagUtils {
    fun hashtagTags(text: String): List<Tag> =
        RichTextParser.parseCached(text).filterIsInstance<HashtagSegment>().map { it.key }.distinct()
            .map { Tag.parse(listOf("t", it)) }

    fun tags(text: String): List<Tag> = hashtagTags(text)
}
