/*
 * The profile references in composed text whose names the composer shows: the public keys of its
 * nostr: profile mentions, each once, as ReplyMentionUtils reads them.
 */
package unnamed

object MentionParser {
    fun references(text: String): List<String> = ReplyMentionUtils.mentionedPubkeys(text)
}
