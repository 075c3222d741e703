/*
 * Keeps direct messages in sync with relays through one-shot fetches in runSync, a live session
 * that startSync creates and connectSession subscribes, and retry passes over gift wraps that
 * failed to unwrap. Every fetched or live event goes through unwrapGiftWrap, which checks
 * processed, discarded and failure records under a mutex, then stores, discards or records a
 * failure. restart bumps a generation counter and resets the last sync time, so a runSync already
 * in flight drops its results. The state flow holds a set of waiting relays and a map of relay
 * statuses. subscribeRelay clears entries from both and runs a fresh sync once no relay waits.
 */
package unnamed

import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Event

class RelaySyncer(
  private val client: DirectMessageFetcher,
  private val fetcher: RelayListFetcher,
  private val store: AppDatabase,
  private val dispatchers: Dispatchers2,
  private val deleter: NostrNoteActions,
  private val onAdded: suspend (RoomCreatedEvent) -> Unit,
  private val onRemoved: suspend (RoomRemovedEvent) -> Unit,
  private val pendingFlow: () -> Flow<List<PendingDeletion>?>,
  private val scope: CoroutineScope,
  private val onFetch: suspend (String) -> Event?,
  private val retentionFlow: () -> Flow<ServerFilterStatus?>,
  private val lastSeenLookup: (String) -> Long?,
  private val readFlow: () -> Flow<List<PublicIdentifier>?>,
  private val relayStatusLookup: (String) -> RelayStatusRecord?,
  private val throttle: Throttle,
) {

  /**
   * Current live session, or null when stopped; read and replaced only under lock.
   */
  private var job: SyncJob? = null
  /**
   * Becomes true once launchPending has settled the relay list; guarded by relayListMutex.
   */
  private var started = false
  private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
  private val state = MutableStateFlow(SyncState(emptySet(), false, emptyMap()))
  val uiState: StateFlow<SyncState> = state.asStateFlow()
  private val lock = Any()
  private val relayListMutex = Mutex()
  /**
   * Lets only the first connectSession of this instance run the syncRelays retry pass.
   */
  private val initialRetryStarted = AtomicBoolean(false)
  /**
   * Per-relay last-seen values handed to client.resubscribe.
   */
  private val timestamps = ConcurrentHashMap<String, Long>()
  /**
   * Inner message ids stored during this process; a later gift wrap carrying one of them is
   * discarded as SUPERSEDED.
   */
  private val processed = Collections.synchronizedSet(HashSet<String>())
  /**
   * Number of runSync calls in progress; the active flag is true while it is above zero.
   */
  private val ctr = AtomicInteger(0)
  /**
   * Event ids whose unwrap failed on an automatic attempt; cleared at the start of each runSync.
   */
  private val failedIds = ConcurrentHashMap.newKeySet<String>()
  /**
   * Sync generation; restart increments it so runSync can detect a restart that happened while it
   * ran.
   */
  private val syncCount = AtomicInteger(0)
  private val syncMutex = Mutex()
  private val unwrapMutex = Mutex()

  /**
   * Cancellation is rethrown so coroutine cancellation still propagates through wrapped steps.
   */
  suspend fun runSafely(block: suspend () -> Unit) {
    try {
      block()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Failures of background steps are ignored.
    }
  }

  /**
   * The message is marked SENT only if the client reports delivery. NonCancellable keeps the
   * stored status from being lost when cancellation arrives right after sending.
   */
  suspend fun publishEvent(name: String, recipient: String, content: String): PublishResult {
    return try {
      val recipientRelays = fetcher.fetchRelays(recipient)
      val ownRelays = dispatchers.relays.first()
      val result = client.send(recipient, content, recipientRelays, ownRelays)
      val status = if (result.delivered) PublishResult.SENT else PublishResult.FAILED
      withContext(NonCancellable) { store.markPublished(name, result, status) }
      status
    } catch (e: CancellationException) {
      withContext(NonCancellable) { store.updateStatus(name, PublishResult.FAILED) }
      throw e
    } catch (e: Exception) {
      store.updateStatus(name, PublishResult.FAILED)
      PublishResult.FAILED
    }
  }

  // Retries gift wraps that could not be unwrapped before; returns how many succeeded.
  suspend fun syncRelays(): Int {
    var synced = 0
    val ids = withContext(Dispatchers.IO) { store.pendingRetryIds() }
    // An id whose fetch throws keeps its retry entry for a later pass; a missing, processed or
    // discarded event has its entry cleared.
    for (id in ids) {
      val event = try {
        onFetch(id)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        continue
      }
      if (event == null ||
        withContext(Dispatchers.IO) { store.isProcessed(id) } ||
        withContext(Dispatchers.IO) { store.isDiscarded(id) }
      ) {
        store.clearRetry(id)
        continue
      }
      // isRetry true bypasses the failedIds check and the three-failure limit in unwrapGiftWrap.
      if (unwrapGiftWrap(event, true) != null) synced++
    }
    return synced
  }

  /**
   * Early returns leave started false, so a later call tries again when the list is unavailable or
   * publishing it fails.
   */
  suspend fun launchPending() {
    var restartNeeded = false
    relayListMutex.withLock {
      if (started) return
      if (dispatchers.relayListSynced.first()) {
        started = true
        return
      }
      val relays = dispatchers.relays.first()
      when (val result = fetcher.fetchOwnRelayList()) {
        RelayListUnavailable -> return
        RelayListMissing -> {
          // An empty local list is marked synced without publishing anything.
          if (relays.isNotEmpty() && !deleter.publishRelayList(relays).isSuccess) return
        }
        is RelayListFound -> {
          // Sets ignore order and duplicates. An empty remote list keeps the local relays.
          if (result.relays.isNotEmpty() && result.relays.toSet() != relays.toSet()) {
            dispatchers.setRelays(result.relays)
            restartNeeded = true
          }
        }
      }
      dispatchers.setRelayListSynced(true)
      started = true
    }
    // Runs after the lock is released; started is already true, so the restarted session's own
    // launchPending returns at once.
    if (restartNeeded) restart()
  }

  suspend fun unwrapGiftWrap(event: Event, isRetry: Boolean): ProcessedMessage? {
    val eventId = event.id().toHex()
    val tracker = store.tracker
    val known = synchronized(tracker) { tracker.knownIds.contains(eventId) }
    if (known) return null
    // Only the first call that sees the tracker neither started nor finished launches onFirstEvent
    // with its count.
    val pendingCount = synchronized(tracker) {
      if (!tracker.started && !tracker.finished) {
        tracker.started = true
        tracker.count
      } else {
        null
      }
    }
    if (pendingCount != null) {
      store.scope.launch { store.onFirstEvent(pendingCount) }
    }
    return unwrapMutex.withLock {
      if (withContext(Dispatchers.IO) { store.isProcessed(eventId) }) return null
      if (withContext(Dispatchers.IO) { store.isDiscarded(eventId) }) return null
      if (!isRetry && failedIds.contains(eventId)) return null
      // Automatic attempts stop after three failures.
      if (!isRetry && withContext(Dispatchers.IO) { store.failureCount(eventId) } >= 3) return null
      when (val result = client.unwrap(event, !isRetry)) {
        is Unwrapped -> {
          val message = result.message
          if (processed.contains(message.id)) {
            store.markDiscarded(eventId, clock(), DiscardReason.SUPERSEDED)
            store.clearRetry(eventId)
            null
          } else {
            val now = clock()
            // Timestamps more than a day in the future are clamped.
            val record = MessageRecord(
              message.id,
              message.pubkey,
              message.outgoing,
              message.content,
              minOf(message.createdAt, now + 86400L),
              now,
              if (message.outgoing) PublishResult.SENT else PublishResult.RECEIVED,
              message.json,
            )
            val inserted = store.insertMessage(record)
            processed.add(message.id)
            store.clearRetry(eventId)
            ProcessedMessage(record, inserted)
          }
        }
        UnwrapFailed -> {
          // A retry failure drops the retry entry. An automatic failure is counted and blocks
          // further automatic attempts until the next runSync.
          if (isRetry) {
            store.clearRetry(eventId)
          } else {
            store.recordFailure(eventId, clock())
            failedIds.add(eventId)
          }
          null
        }
        UnwrapRejected -> {
          store.markDiscarded(eventId, clock(), DiscardReason.REJECTED)
          store.clearRetry(eventId)
          null
        }
      }
    }
  }

  /**
   * Acts only when the stored last-seen value is not ahead of since (missing counts as 0). A relay
   * with a status record moves from the waiting set into statuses; otherwise it joins the waiting
   * set.
   */
  private fun updateTimestamp(since: Long, relay: String) {
    val current = lastSeenLookup(relay) ?: 0L
    if (current <= since) {
      val record = relayStatusLookup(relay)
      if (record != null) {
        setRelayStatus(relay, record.status)
        return
      }
      state.update { it.copy(relays = it.relays + relay) }
    }
  }

  private fun setRelayStatus(relay: String, status: String) {
    state.update { it.copy(relays = it.relays - relay, statuses = it.statuses + (relay to status)) }
  }

  /**
   * Ignores relays in neither collection. Once no relay waits, it settles the relay list,
   * resubscribes and syncs, even if statuses remain.
   */
  suspend fun subscribeRelay(relay: String) {
    val cur = state.value
    if (relay !in cur.relays && !cur.statuses.containsKey(relay)) return
    state.update { it.copy(relays = it.relays - relay, statuses = it.statuses - relay) }
    if (state.value.relays.isNotEmpty()) return
    runSafely { launchPending() }
    reconcileRelays()
    runSafely { runSync(false) }
  }

  /**
   * Bumping the generation under syncMutex makes any runSync that captured the old value report
   * stale results at its check.
   */
  suspend fun restart() {
    syncMutex.withLock {
      syncCount.incrementAndGet()
      withContext(Dispatchers.IO) { store.setLastSyncTime(0L) }
    }
    stopSync()
    startSync()
  }

  private suspend fun reconcileRelays() {
    val current = synchronized(lock) { job }
    if (current == null) return
    if (current.relays.isEmpty()) return
    // Runs under the session job so it is cancelled with the session; join waits for resubscribe
    // to finish.
    CoroutineScope(scope.coroutineContext + current.job).launch {
      client.resubscribe(current, timestamps)
    }.join()
  }

  private suspend fun connectSession(session: SyncJob) {
    if (initialRetryStarted.compareAndSet(false, true)) {
      runSafely { syncRelays() }
    }
    throttle.await()
    val relays = dispatchers.relays.first()
    if (relays.isEmpty()) return
    // The relay list is recorded on the session even if cancellation arrives here.
    withContext(NonCancellable) { session.updateRelays(relays) }
    runSafely { launchPending() }
    runSafely { client.subscribe(relays, session) }
  }

  suspend fun runSync(isRetry: Boolean): List<MessageRecord> {
    if (isRetry) {
      runSafely { syncRelays() }
      if (state.value.relays.isNotEmpty() || state.value.statuses.isNotEmpty()) {
        reconcileRelays()
      }
    }
    // While relays still wait and no sync has completed, nothing is fetched.
    if (state.value.relays.isNotEmpty() && store.lastSyncTime() == 0L) {
      return emptyList()
    }
    if (ctr.incrementAndGet() == 1) {
      state.update { it.copy(active = true) }
    }
    failedIds.clear()
    try {
      val generation = syncCount.get()
      val relays = dispatchers.relays.first()
      val statusRelays = state.value.statuses.keys
      val relaysToFetch = relays.filter { it.trim().trimEnd('/') !in statusRelays }
      val now = clock()
      val result = client.fetch(relaysToFetch, sinceTime(store.lastSyncTime()))
      // Built from all configured relays, including skipped ones, so their reported timestamps are
      // still applied.
      val requested = relays.map { it.trim().trimEnd('/') }.toSet()
      result.relayTimestamps
        .filter { it.key.trimEnd('/') in requested }
        .forEach { (relay, timestamp) -> updateTimestamp(timestamp, relay) }
      val processedMessages = ArrayList<ProcessedMessage>()
      for (event in result.events) {
        val message = unwrapGiftWrap(event, isRetry)
        if (message != null) processedMessages.add(message)
      }
      val newMessages = processedMessages.filter { it.isNew && !it.message.outgoing }.map { it.message }
      // A restart during the sync makes its results stale.
      val stale = syncMutex.withLock {
        if (syncCount.get() != generation) {
          true
        } else {
          // The last sync time advances only on a complete fetch with no waiting relays, using now
          // taken before the fetch.
          if (result.complete && state.value.relays.isEmpty()) {
            withContext(Dispatchers.IO) { store.setLastSyncTime(now) }
          }
          false
        }
      }
      return if (stale) emptyList() else newMessages
    } finally {
      if (ctr.decrementAndGet() == 0) {
        state.update { it.copy(active = false) }
      }
    }
  }

  // Looks back 30 days when never synced, otherwise two days before the last sync.
  private fun sinceTime(lastSync: Long): Long {
    if (lastSync == 0L) {
      // 3600 * 24 * 30 is 2592000 seconds back from now.
      return clock() - 3600 * 24 * 30
    }
    // Example: lastSync 200000 gives 27200; lastSync 100000 is clamped to 0.
    return (lastSync - 3600 * 48).coerceAtLeast(0L)
  }

  private fun startSync() {
    val session = synchronized(lock) {
      if (job != null) return
      // A supervisor job under the scope's job keeps a failing collector from cancelling the other
      // session coroutines.
      SyncJob(SupervisorJob(scope.coroutineContext[Job])).also { job = it }
    }
    // A new session starts with no waiting relays and no statuses.
    state.update { it.copy(relays = emptySet(), statuses = emptyMap()) }
    val sessionScope = CoroutineScope(scope.coroutineContext + session.job)
    sessionScope.launch { connectSession(session) }
    sessionScope.launch { pendingFlow().collect { syncRelays() } }
    sessionScope.launch { retentionFlow().collect { runSafely { runSync(false) } } }
    sessionScope.launch { readFlow().collect { reconcileRelays() } }
    sessionScope.launch { session.listen { event -> unwrapGiftWrap(event, false) } }
  }

  private fun stopSync() {
    val current = synchronized(lock) {
      val current = job
      job = null
      current
    } ?: return
    // Unsubscribe runs in the outer scope because the session scope has just been cancelled.
    current.job.cancel()
    scope.launch { client.unsubscribe(current) }
  }

  /**
   * A timestamp the stored value is not ahead of is handled like a fetched one. Otherwise the
   * stored value is cached, and resubscription happens only when the cached value changed; e.g.
   * stored 500 and timestamp 400 cache 500, and a repeat call does not resubscribe.
   */
  suspend fun updateRelayTimestamp(relay: String, timestamp: Long) {
    val current = lastSeenLookup(relay) ?: 0L
    if (current <= timestamp) {
      updateTimestamp(timestamp, relay)
      return
    }
    val prev = timestamps.put(relay, current)
    if (prev == null || prev != current) {
      reconcileRelays()
    }
  }

  companion object
}
