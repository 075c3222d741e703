/*
 * The emoji a NIP-25 reaction shows: "+" and an empty content are a plain like (no emoji), a
 * custom :shortcode: has no emoji here either; anything else is the emoji itself.
 */
package unnamed

object ReactionContent {
    fun toEmoji(content: String): String? {
        val text = content.trim()
        if (text.isEmpty() || text == "+") return null
        if (text.length > 1 && text.startsWith(":") && text.endsWith(":")) return null
        return text
    }
}
