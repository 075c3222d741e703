/*
 * Fetches Nostr events from relays and keeps the relay list in line with the client. collectEvents
 * picks one of three paths: a fallback fetch, connecting relays, or fetching from relays already
 * connected. streamEvents reads a relay stream into an ArticleRequest whose seen-id set removes
 * duplicates across calls. sanitizeUrls and parseRelayUrls drop relays that need a proxy when the
 * proxy cannot serve them. reconcileRelays applies relay sets while holding a mutex; activeCount,
 * relayStates, closed and connectedFlow are the state shared between methods.
 */
package unnamed

import com.melneno.tips.event.EventParser
import java.time.Duration
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.RelayUrl

class RelayManager {

   /**
    * Fetches events matching [baseFilter]. Falls back to [collectEventsFrom] when no relays are known
    * or the last activity is too old; otherwise prefers the relays that report "CONNECTED".
    */
   suspend fun collectEvents(baseFilter: Filter, timeout: Duration): List<Event> {
      // When awaitDuration yields null, an empty list is returned and no relay is contacted.
      val resolvedTimeout = awaitDuration(timeout) ?: return emptyList()
      val neededUrls = loadResult()
      val lastFetch = lastActivity
      // Staleness is judged against the manager's own timeout field, not the parameter; a
      // lastActivity of 0 means no activity was recorded, so the fallback is used.
      if (neededUrls.isEmpty() || lastFetch == 0L || System.nanoTime() - lastFetch > this.timeout.toNanos())
         return collectEventsFrom(baseFilter, resolvedTimeout)
      val statuses = awaitRelayStatuses(neededUrls)
      val connected = neededUrls.filter { lookupByUrl(statuses, it) == "CONNECTED" }
      if (connected.isEmpty()) {
         // Relays whose status is in WAITING_RELAYS are skipped; if that leaves none, every needed
         // URL is tried.
         val waitingUrls = neededUrls.filter { lookupByUrl(statuses, it) !in WAITING_RELAYS }
         return runInScope { connectRelays(waitingUrls.ifEmpty { neededUrls }, baseFilter, resolvedTimeout) }
      }
      // Relays with a status in EXCLUDED_RELAYS get a background subscription that is not awaited,
      // so the result comes only from connected relays.
      val slowRelays = neededUrls.filter { lookupByUrl(statuses, it) in EXCLUDED_RELAYS }
         .map { it.toString().trimEnd('/') }
      if (slowRelays.isNotEmpty()) scope.launch { subscribeRelays(slowRelays, baseFilter, resolvedTimeout) }
      return runInScope { fetchByName(connected, baseFilter, resolvedTimeout) }
   }

   /**
    * Stream events from [relays] into [txn].
    *
    * Reading stops when the stream ends, or once [txn] is complete: at once, or after the grace
    * period of [query] when it has one. The stream is always closed before returning.
    */
   suspend fun streamEvents(
      relays: List<RelayUrl>, filter: Filter, timeout: Duration, query: FilterQueryContinuation, txn: ArticleRequest,
   ): ResultHolder {
      val start = System.nanoTime()
      val eventStream = client.streamEventsFrom(relays, filter, timeout)
      // The counter goes up only after the stream is obtained, so a throwing streamEventsFrom
      // leaves it unchanged.
      activeCount.incrementAndGet()
      val events = ArrayList<Event>()
      var stoppedEarly = false
      // A deadline of 0 means no grace period has started, so each read waits for the next event
      // without limit.
      var deadline = 0L
      try {
         while (true) {
            val next: NextEvent?
            if (deadline == 0L) {
               next = NextEvent(eventStream.next())
            } else {
               // Gives the milliseconds left; a deadline 300 ms ahead becomes
               // withTimeoutOrNull(300).
               val remaining = (deadline - System.nanoTime()) / 1_000_000L
               next = if (remaining <= 0L) null else withTimeoutOrNull(remaining) { NextEvent(eventStream.next()) }
            }
            // Null means the grace period ran out before another event arrived.
            if (next == null) {
               stoppedEarly = true
               break
            }
            // A null event is the normal end of the stream, so stoppedEarly stays false.
            val raw = next.event ?: break
            val event = runCatching { EventParser.parse(raw.asJson()) }.getOrNull()
            // Events that cannot be parsed or are stale are skipped before the completion check.
            if (event == null || discardStale(raw, event, System.currentTimeMillis() / 1000L)) continue
            // Ids are lowercased so hex case does not defeat dedup; the author is recorded only
            // for a new id.
            if (txn.seenIds.add(event.id.lowercase())) {
               txn.seenAuthors.add(event.pubkey.lowercase())
               events.add(raw)
            }
            if (!txn.hasCompletionCriteria) continue
            val grace = when (query) {
               is Followees -> query.gracePeriod
               is Highlights -> query.gracePeriod
               else -> null
            }
            if (grace != null) {
               // The deadline is set only the first time the criteria hold; later events do not
               // extend it.
               if (deadline == 0L) deadline = System.nanoTime() + grace.toNanos()
               continue
            }
            stoppedEarly = true
            break
         }
      } catch (e: Throwable) {
         // NonCancellable lets close run during cancellation; both exits decrement once, matching
         // the single increment.
         withContext(NonCancellable) { eventStream.close() }
         activeCount.decrementAndGet()
         throw e
      }
      withContext(NonCancellable) { eventStream.close() }
      activeCount.decrementAndGet()
      if (stoppedEarly) {
         // elapsed time of a stream that was closed before it ended
         System.nanoTime() - start
      }
      return ResultHolder(events, txn.hasCompletionCriteria)
   }

   /**
    * Drops the stored entry for [relayUrl], then runs its follow-up work in [runInScope].
    */
   suspend fun removeRelay(relayUrl: String) {
      relayStates.remove(relayUrl)
      runInScope { reconnectRelayWithDelay(relayUrl) }
   }

   /**
    * Parses [urls] into relay URLs. Relays that need the proxy are kept only when the proxy
    * connection reports them.
    */
   suspend fun sanitizeUrls(urls: List<String>): List<RelayUrl> {
      val parsed = parseRelayUrls(urls)
      // When no URL needs the proxy, no proxy connection is opened.
      if (parsed.none { ProxyRouting.requiresProxy(it.toString()) }) return parsed
      val proxiedUrls = connectIfNeeded().urls.toSet()
      return parsed.filter { !ProxyRouting.requiresProxy(it.toString()) || it.toString().trimEnd('/') in proxiedUrls }
   }

   /**
    * Entries are trimmed, unparseable ones are dropped silently, order and duplicates are kept,
    * and proxy-only relays are removed when proxyPort is null.
    */
   fun parseRelayUrls(urls: List<String>): ArrayList<RelayUrl> = buildList {
      for (url in urls) {
         runCatching { RelayUrl.parse(url.trim()) }.getOrNull()?.let { add(it) }
      }
   }.filterTo(ArrayList()) { proxyPort != null || !ProxyRouting.requiresProxy(it.toString()) }

   /**
    * Applies the given relay sets while holding [mutex]; does nothing when either set is empty,
    * the manager is closed or not connected.
    */
   suspend fun reconcileRelays(relays: List<RelayUrl>, force: Boolean, publishRelays: List<RelayUrl>) {
      val urls = relays.map { it.toString().trimEnd('/') }.toSet()
      // Passing the same list for both reuses one set.
      val publishUrls = if (publishRelays === relays) urls else publishRelays.map { it.toString().trimEnd('/') }.toSet()
      // Checked before locking for a quick exit and again inside the lock; startedAt includes the
      // time spent waiting for the lock.
      if (urls.isEmpty() || publishUrls.isEmpty() || closed || !connectedFlow.value) return
      val startedAt = System.nanoTime()
      mutex.withLock {
         if (closed || !connectedFlow.value) return
         runInScope { applyRelays(publishUrls, urls, force, startedAt) }
      }
   }
}
