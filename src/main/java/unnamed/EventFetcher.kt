/*
 * Loads feed events for the owner and given pubkeys, paging backward by timestamp, and streams
 * profile changes from a key store.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import rust.nostr.sdk.Timestamp

internal class EventFetcher(
  var since: Timestamp?,
  var client: NoteFeed,
  var pubkeyStrs: List<String>,
  var limit : Int
) {

  suspend fun fetch(scope: CoroutineScope) {
    // With no cursor this is the first page, so a live subscription starts in the caller's scope
    // alongside the fetch.
    if (since == null) {
      scope.launch { client.subscribe() }
    }

    val baseFilter = NoteFeed.buildFilter(
      listOf(client.ownerPubkey),
      pubkeyStrs
    ).limit(limit.toULong())

    // With since set, until(since) pages back from that timestamp.
    val filter = since?.let { baseFilter.until(it) } ?: baseFilter

    val events =
      CoroutineUtils2.runOrDefault(default = emptyList()) {
        client.fetchFilter(filter)
      }

    // First-page events go no further, and only paged fetches load events by id in chunks.
    if (since == null) {
      return
    }

    client.fetchInChunks(events.map { it.id() })
  }

  suspend fun watch(keyStore: KeyStore, collector: FlowCollector<Any?>) {
    val state = keyStore.state

    // State is set from a locked load before emitting, so collection starts from fresh data.
    val res = keyStore.mutex.withLock {
      keyStore.load()
    }
    state.value = res

    collector.emitAll(ProfileUpdates(StateSnapshots(state)).distinctChanges())
  }
}
