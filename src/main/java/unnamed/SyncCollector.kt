/*
 * For each author, picks up to three relays from its known relays plus the filtered relay lists of
 * the profiles it follows. It records these in the resolver and groups authors under the relays
 * that still need a fetch. Those relays are fetched in sorted order within the cache timeout. The
 * results are added to the shared list, and RelayFetchTask runs only if time is left. The resolver
 * map and the result list are written inside synchronized blocks.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource

internal class SyncCollector(
    private val followsByAuthor: LinkedHashMap<String, List<String>>,
    private val sh:              RelayMetadataCache,
    private val sizeSnapshot:    Map<String, *>,
    private val relayCounter:    LinkedHashMap<String, List<String>>,
    private val assignments:     NoteResolver,
    private val seenWindow:      Set<String>,
    private val collectedRelays: ArrayList<Any?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Deduplicated so each followed profile is loaded once, however many authors follow it.
        val ids = followsByAuthor.values.flatten().distinct()

        // stays true only when the profile lookup failed
        var failed = true

        // profile fetch
        val profileRelaysCache:   Map<String, List<String>> = if (ids.isEmpty()) {
            // With nothing to look up, the lookup counts as successful.
            failed = false
            emptyMap()
        } else {
            try {
                sh.relayLists.load(ids).also { failed = false }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not swallowed by the generic catch. Any other
                // failure yields an empty map and leaves failed true.
                throw e
            } catch (e: Exception) {
                emptyMap()
            }
        }

        val pending = LinkedHashMap<String, MutableList<String>>()

        val authorSet        = sizeSnapshot.keys

        val extraAuthors = sh.fetchEventIds(sizeSnapshot.keys)

        // A set plus another collection gives a set, so an author in both is processed once.
        for (author in authorSet + extraAuthors) {

            // getValue throws if an author is missing from relayCounter or followsByAuthor, so
            // both maps must cover every author iterated.
            val known: List<String> = relayCounter.getValue(author)

            val relayList:    MutableList<String>  = mutableListOf()

            for (psk in followsByAuthor.getValue(author)) {

                relayList += (profileRelaysCache[psk] ?: emptyList())
            }

            val filtered: List<String> = relayList.filter { sh.relayFilter(it) }
            // Example: known [a, b] and filtered [b, c, d] become [a, b, c, d], then [a, b, c].
            val entries:  List<String> = (known + filtered).distinct().take(3)

            // After a failed lookup, an author's relays are left unchanged unless it follows no
            // one, since the lookup could add nothing for that author.
            if (!failed || followsByAuthor.getValue(author).isEmpty()) {

                synchronized( assignments ) { (assignments .relaysByAuthor as HashMap<String, List<String>>) [author] = entries }
            }

            for (relay: String in entries) {

                // A relay is skipped only when it is both known for the author and in the seen
                // window.
                if (relay in known && relay in seenWindow) continue

                pending
                        .getOrPut(relay) { ArrayList() }
                    .add(author)
            }
        }

        if (pending.isEmpty()) {

            return
        }

        // The time mark lies in the future, so the negated elapsedNow is the time still left
        // before the deadline.
        val deadline = TimeSource.Monotonic.markNow() + sh.timeout.toMillis().milliseconds

        val relays = pending.entries.sortedWith(SortOrder(15)).map { it.key }

        val fetched = sh.fetcher.fetch(relays, -deadline.elapsedNow())

        synchronized(collectedRelays) { collectedRelays.addAll(fetched) }

        val remaining = -deadline.elapsedNow()

        // When the fetch used up the whole timeout, the follow-up task is not started.
        if (remaining.isPositive()) {

            val duration = Duration.ofMillis(remaining.inWholeMilliseconds)

            coroutineScope(RelayFetchTask(fetched, pending, assignments, sh, duration, null, 1))
        }
    }
}
