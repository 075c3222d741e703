/*
 * Decides from relay data whether a note's media is still in use and whether text appears
 * anywhere. Media URLs are reduced to names relative to the server URL held in hexMediaHashes.
 * Notes, tags and decoded strings from the injected fetchers are lowercased with Locale.ROOT
 * before searching. Cancellation is always rethrown, while any other lookup failure returns true
 * or the full name count instead of throwing.
 */
package unnamed

import com.melneno.nostr.model.Note
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.text.Regex as ip4

class NoteTagSearch(
    val hexMediaHashes: StateFlowAdapter,
    val fetchNotes: RelayTaskCoroutine2,
    val fetchTags: FetchRequest,
    val tagFilter: TagFilter,
    val filterNotes: RelayTaskCoroutine2,
    val mapTags: RelayTaskCoroutine2
) {
    companion object {
        /**
         * Anchored at both ends, so only strings of exactly 64 characters from 0-9 and a-f match;
         * uppercase hex fails.
         */
        @JvmField
        val HEX_KEY_PATTERN = ip4("^[0-9a-f]{64}$")
    }

    fun getMatchingMediaHashes(note: Note): List<String> {
        val mediaHashes = note.media.map { it.url }
        // Keeps a media URL only when extractRelativeName yields a non-null name for it under the
        // server URL read at call time.
        return g80.r0(mediaHashes.filter { hash ->
            Companion.extractRelativeName(hash, hexMediaHashes.serverUrl.value as String) != null
        })
    }

    /**
     * Returns true when any note content or tag contains [query];
     * a failed lookup also counts as a match.
     */
    suspend fun matchesSearch(query: String): Boolean {
        val allContents = try {
            val noteContents = (fetchNotes.invoke() as Iterable<Note>).map { it.content.lowercase(Locale.ROOT) }
            val decodedContents = (mapTags.invoke() as Iterable<String>).map { it.lowercase(Locale.ROOT) }
            g80.I0(noteContents, decodedContents)
        } catch (e: CancellationException) {
            // Caught first so that cancelling the caller's coroutine is not swallowed by the
            // catch-all below and reported as a match.
            throw e
        } catch (e: Exception) {
            return true
        }
        val lowercaseSearch = query.lowercase(Locale.ROOT)
        return allContents.any { mh5.i0(it, lowercaseSearch, false) }
    }

    /**
     * Counts the hashes for which [TagFilter.matches] failed; hashes still referenced
     * by other notes or tags are skipped. Returns the number of hashes when the lookup fails.
     */
    suspend fun countMatches(noteId: String, list: List<String>): Int {
        val o = hexMediaHashes.serverUrl.value as String
        // Each URL becomes its name relative to the server URL o, and URLs yielding no name are
        // dropped; the same o is passed to tagFilter later, so both steps use one server URL.
        val i = g80.r0(list.mapNotNull { Companion.extractRelativeName(it, o) })

        if (i.isEmpty()) {
            return 0
        }

        val plus = try {
            val q1 = fetchTags.invoke() as Map<*, String>? ?: return i.size

            val iterable = fetchNotes.invoke() as Iterable<Note>
            val mapped = iterable
                .filter { note -> note.id != noteId }
                .map { note -> note.content.lowercase(Locale.ROOT) }
            val tags = q1.values.map { it.lowercase(Locale.ROOT) }
            val contents = g80.I0(mapped, tags)
            val filtered = (filterNotes.invoke() as Iterable<String>).map { it.lowercase(Locale.ROOT) }
            g80.I0(contents, filtered)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return i.size
        }

        var counter = 0
        // Example: with names a, b and c, suppose a appears in some searched string,
        // tagFilter.matches throws for b and returns normally for c; only b is counted and the
        // result is 1.
        for (item in i) {
            val containsMatch = plus.any { mh5.i0(it, item, false) }
            if (!containsMatch) {
                try {
                    tagFilter.matches(o, item)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    counter++
                }
            }
        }
        return counter
    }
}
