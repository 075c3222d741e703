/* The language an event declares for itself: NIP-32 ["l", code, "ISO-639-1"], lowercased. */
package unnamed

import java.util.Locale

object TagSummaries {
    @JvmStatic
    fun of(tags: List<List<String>>): String? =
        tags.firstOrNull { it.size >= 3 && it[0] == "l" && it[2] == "ISO-639-1" && it[1].isNotBlank() }
            ?.get(1)?.trim()?.lowercase(Locale.ROOT)
}
