/*
 * Runs one background job of a ProfileNotesFeed, chosen by the kind byte given at construction.
 * Most kinds collect a flow from the feed's sources into a FeedCollector, whose number tells it
 * which source sent the value. Kinds 5 and 6 instead call refresh and sync once.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Runs one of [ProfileNotesFeed]'s background jobs; [kind] picks which one. */
class EntryFetchCoroutine(val feed: ProfileNotesFeed, private val kind: Byte) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                kg0.j(FeedTask(feed, null, 9))
            }
            1 -> {
                feed.connection.status.collect(FeedCollector(feed, 1))
            }
            2 -> {
                feed.store.changes.collect(FeedCollector(feed, 2))
            }
            3 -> {
                feed.repository.updates.collect(FeedCollector(feed, 3))
            }
            4 -> {
                (feed.settings as SettingsStoreImpl).values.collect(FeedCollector(feed, 4))
            }
            5 -> {
                feed.refresh()
            }
            6 -> {
                try {
                    feed.sync()
                } catch (c: CancellationException) {
                    // Cancellation is rethrown so that cancelling the job still stops it.
                    throw c
                } catch (e: Exception) {
                    // Other failures are ignored; the job just ends.
                }
            }
            // From here the collector number no longer equals kind: kinds 7, 8 and 9 pass 5, 6 and
            // 7.
            7 -> {
                (feed.notes as NotesRepositoryImpl).events.collect(FeedCollector(feed, 5))
            }
            8 -> {
                feed.filters.selected.collect(FeedCollector(feed, 6))
            }
            9 -> {
                feed.filters.query.collect(FeedCollector(feed, 7))
            }
            10 -> {
                BlockFlow(ProfileFlowBlock(feed.profiles as ProfileRepositoryImpl, feed.profileId, null), 5)
                    .collect(FeedCollector(feed, 10))
            }
            else -> {
                // Any other kind value, including negative ones, lands here.
                j03.l(NotesQuery((feed.notes as NotesRepositoryImpl).database, feed.profileId, 0))
                    .collect(NotesCollector(feed))
            }
        }
    }
}
