/*
 * Turns a tagged event into a Coordinate when it has a d identifier plus some other tag or
 * content. It merges the event's own tags with tags the resolver derives from non-blank content.
 * buildTags turns a Coordinate back into tag lists, keeping public tags inline and posting private
 * ones through the resolver.
 */
package unnamed

import com.melneno.nostr.model.ListAddress
import com.melneno.tips.event.Event
import unnamed.DecryptResult.Success as OkResult
import unnamed.FeedRequest as Coordinate

// Converts tagged events to Coordinate values and builds tag lists from them.
object EventMapper {

    /**
     * Identifiers that make parseEvent return null.
     */
    val MUTE_KEYS = setOf("mute", "muted")
    /**
     * Tag names kept out of otherTags.
     */
    val METADATA_KEYS = setOf("d", "title", "name", "description", "p")
    /**
     * Matches exactly 64 lowercase hex characters, and pubkeys are lowercased before the check.
     */
    val HEX_ID_REGEX = Regex("[0-9a-f]{64}")

    // Value of the first tag with the given name and a value; null when that value is blank.
    @JvmStatic
    fun findTagValue(name: String, tags: List<List<String>>): String? {
        // it[0] is read before the size check, so callers must pass lists with no empty tag, as
        // parseEvent does after filtering.
        val tag = tags.firstOrNull { it[0] == name && it.size >= 2 } ?: return null
        return tag[1].ifBlank { null }
    }

    suspend fun parseEvent(event: Event, resolver: IvUrlResolver?, resolveFlag: Boolean): Coordinate? {
        val tags = event.tags.filter { it.isNotEmpty() }
        val identifier = tags.firstOrNull { it[0] == "d" }?.getOrNull(1) ?: return null
        if (identifier in MUTE_KEYS) return null
        val content = event.content
        // Only d tags and no content: nothing to map
        if (tags.all { it[0] == "d" } && content.isBlank()) return null

        val pubkey = event.pubkey
        val explicit = tags.filter { it[0] != "d" }
        val isPrivate = resolver != null && content.isNotBlank()
        var resolved: List<List<String>> = emptyList()
        var resolveFailed = false
        if (resolver != null && content.isNotBlank()) {
            // Any result other than Success sets resolveFailed and leaves resolved empty.
            when (val result = resolver.resolveUrl(content, resolveFlag)) {
                is OkResult -> resolved = result.value
                else -> resolveFailed = true
            }
        }

        // Fallback order is explicit title, explicit name, resolved title, resolved name, then an
        // empty string.
        val title = findTagValue("title", explicit) ?: findTagValue("name", explicit)
            ?: findTagValue("title", resolved) ?: findTagValue("name", resolved) ?: ""
        val description =
            findTagValue("description", explicit) ?: findTagValue("description", resolved)

        // A p value with uppercase hex passes after lowercasing, and duplicates keep their first
        // position.
        val pubkeys = (explicit + resolved
        ).filter { it[0] == "p" && it.size >= 2 }
            .map { it[1].lowercase() }
            .filter { HEX_ID_REGEX.matches(it) }
            .distinct()

        // With no resolver, an empty title and no valid pubkeys, the event maps to null.
        if (resolver != null || title.isNotEmpty() || pubkeys.isNotEmpty()) {
            val ref = ListAddress(event.kind, pubkey, identifier)
            val createdAt = event.createdAt
            val otherTags = (explicit + resolved
            ).filter { it[0] !in METADATA_KEYS }
            val id = event.id
            return Coordinate(ref, title, description, pubkeys, isPrivate, pubkey, createdAt, resolveFailed, otherTags, id)
        }
        return null
    }

    suspend fun buildTags(coordinate: Coordinate, resolver: IvUrlResolver): Ratio {
        val tags = mutableListOf<List<String>>()
        if (coordinate.name.isNotBlank()) tags.add(listOf("title", coordinate.name))
        coordinate.description?.takeIf { it.isNotBlank() }?.let { tags.add(listOf("description", it)) }
        for (p in coordinate.members) tags.add(listOf("p", p))
        tags.addAll(coordinate.extra)
        val builtTags = tags.toList()
        val identifierTag = listOf("d", coordinate.address.identifier)

        // A public coordinate gets the d tag first, then title, description, p tags and extra,
        // with empty content. A private one keeps only the d tag public and sends the rest through
        // postJson.
        if (!coordinate.isPrivate) {
            return Ratio(listOf(identifierTag) + builtTags, "")
        }
        val head = listOf(identifierTag)
        return Ratio(head, resolver.postJson(builtTags))
    }
}
