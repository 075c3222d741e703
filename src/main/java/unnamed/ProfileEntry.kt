/*
 * One profile in ProfileIndex with its lowercase searchable text (fields joined by newlines);
 * written from ProfileIndex's calls.
 */
package unnamed

import com.melneno.nostr.model.Profile

class ProfileEntry(val profile: Profile, val searchableText: String) {
    /** [query] is already trimmed and lowercased by the caller. */
    fun matches(query: String): Boolean = searchableText.contains(query)
}
