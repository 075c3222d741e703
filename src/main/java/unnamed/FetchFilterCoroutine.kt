/*
 * Builds suspend lambdas for callers to launch. One hands each author to runGuarded, one fetches
 * events through the fetcher's broadcaster with an until-bounded filter, and one forwards an index
 * to runIndexedAction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

fun fetchAuthorsBlock(
    authors: List<String>,
    fetcher: FeedFetcher
): suspend CoroutineScope.() -> Unit = {
    val iterator = authors.iterator()
    while (iterator.hasNext()) {
        val author = iterator.next()
        runGuarded(AuthorFetchBlock(fetcher, author, null, 16))
    }
}

fun fetchFilterBlock(
    fetcher: FeedFetcher,
    authors: List<String>,
    limit: Int,
    until: TimestampHolder,
    relays: List<RelayUrl>
): suspend CoroutineScope.() -> Any? = {
    val broadcaster = fetcher.broadcaster
    val filter: Filter = FeedFetcher.buildFilterUntil(authors, limit, until.value, relays)
    broadcaster.fetchEvents(filter)
}

fun indexedActionBlock(
    sink: IndexSink,
    state: ActionState,
    config: ActionConfig,
    handle: ActionHandle
): suspend (Int) -> Unit = { index ->
    runIndexedAction(state, config, handle, IndexAction(sink, index, 4))
}
