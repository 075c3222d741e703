/*
 * Works as one suspending callable whose behaviour the constructor fixes. Variant 0 loads the next
 * feed page into the loader's state, and variant 1 republishes the list passed as the argument
 * until it is cancelled.
 */
package unnamed

import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Either loads the next page of a feed or keeps re-publishing a list of events at jittered intervals. */
class PagePrefetcher private constructor(
  private val variant: Int,
  private val target: Any,
  private val interval: Long,
) : suspend (Any?) -> Unit {

  constructor(broadcaster: Broadcaster, interval: Long) : this(1, broadcaster, interval)

  constructor(loader: FeedLoader) : this(0, loader, 0L)

  override suspend fun invoke(arg: Any?) {
    when (variant) {
      0 -> loadNextPage(target as FeedLoader)
      else -> republish(target as Broadcaster, arg as List<*>)
    }
  }

  private suspend fun loadNextPage(loader: FeedLoader) {
    val state = loader.state
    val seen = loader.seenIds
    // The loading flag is raised before the cursor check, and both paths clear it again.
    state.update { it.copy(paging = it.paging.copy(isLoading = true)) }
    val cursor = loader.cursor
    // After the first load, a null cursor means no further pages.
    if (loader.started && cursor == null) {
      state.update { it.copy(paging = it.paging.copy(isLoading = false, endReached = true)) }
      return
    }
    loader.started = true
    val page: FeedPage? = loader.load(PageRequest(loader, cursor, null, 15.toByte()))
    // The batch is cut to the room left under 1000 seen items. For example, with 990 seen, a page
    // of 15 keeps 10.
    val batch = (page?.items ?: emptyList()).take(1000 - seen.size)
    seen.addAll(batch)
    loader.cursor = page?.cursor
    val resolved = loader.resolve(batch)
    // Paging stops on an empty batch, a missing cursor or once 1000 items were collected.
    val endReached = batch.isEmpty() || loader.cursor == null || seen.size >= 1000
    state.update { it.copy(paging = PagingState(it.paging.items + resolved, false, endReached)) }
  }

  private suspend fun republish(broadcaster: Broadcaster, events: List<*>) {
    if (events.isEmpty()) {
      return
    }
    // The first republish waits 30 seconds. Later waits fall between half the interval and just
    // under 1.5 times it, and interval must be positive because Random.nextLong throws otherwise.
    delay(30_000L)
    broadcaster.publish(events)
    while (true) {
      delay(interval / 2 + Random.nextLong(interval))
      broadcaster.publish(events)
    }
  }
}
