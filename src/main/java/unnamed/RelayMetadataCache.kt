/*
 * Fetches missing notes and comments by id from remote relays, checking the local store before and
 * after each fetch. fetchProfiles normalizes and merges requested ids, drops those already stored
 * or backing off, and hands the rest to one lazily started job per call; ids already owned by a
 * running job are joined instead. That job runs refreshMetadata, which asks hinted and author
 * relays through resolveRelays, then records a back-off time for ids that every asked relay
 * answered without the note arriving. One lock guards both the back-off map and the in-flight map,
 * and clearCache resets back-off and can signal refreshEvents.
 */
package unnamed

import java.time.Duration
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import rust.nostr.sdk.RelayUrl
import unnamed.EventSource as EventStore
import unnamed.RelayAnswers as NoteResolver
import unnamed.RelayManager as EventBroadcaster
import unnamed.RelaySubscriptionCache as RelayPool

/**
 * Fetches referenced notes that are missing locally.
 *
 * Concurrent requests for the same ids share one in-flight fetch, and ids that every
 * asked relay answered for without the note turning up are skipped for a while.
 */
internal class RelayMetadataCache(
    private val client: EventBroadcaster,
    private val store: EventStore,
    private val scheduler: RelayPool,
    private val fetcher: () -> Boolean,
) {
    private val scope = client.scope
    /**
     * Returns whole seconds, so every timestamp stored in lastSeenMillis is in seconds, not
     * milliseconds.
     */
    private val clock: () -> Long = { System.currentTimeMillis() / 1000L }
    private val window = Duration.ofSeconds(5)
    private val filter: (String) -> Boolean = HostUtils::isSecureWebSocket

    /**
     * Guards lastSeenMillis and inFlight; isBackedOff must only be called while holding it because
     * it also removes expired entries.
     */
    private val lock = Any()
    private val lastSeenMillis = HashMap<String, Long>()
    /**
     * Maps each id to the job fetching it, so concurrent callers join that job instead of fetching
     * the same id twice.
     */
    private val inFlight = HashMap<String, Job>()
    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails and a late collector still receives the
     * latest signal.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val refreshEvents: SharedFlow<Unit> = refreshSignal

    suspend fun fetchProfiles(entries: List<MetadataEntry>): Set<String> {
        val grouped = LinkedHashMap<String, MetadataEntry>()
        for (entry in entries) {
            val hexKey = entry.key.lowercase()
            // matches requires the whole string to be exactly 64 lowercase hex characters, which
            // is why the key is lowercased first.
            if (!HEX_ID_PATTERN.matches(hexKey)) continue
            val existing = grouped[hexKey]
            // Duplicate ids merge, e.g. "AB…" and "ab…" become one entry whose relays and writers
            // are the two lists concatenated.
            grouped[hexKey] = if (existing == null) {
                MetadataEntry(entry.relays, entry.writers, hexKey)
            } else {
                MetadataEntry(
                    existing.relays + entry.relays,
                    existing.writers + entry.writers,
                    hexKey,
                )
            }
        }
        if (grouped.isEmpty()) return emptySet()

        val haveInSqlite = fetchEventIds(grouped.keys)
        val toFetch = LinkedHashMap<String, MetadataEntry>()
        synchronized(lock) {
            for ((key, value) in grouped) {
                // Checked under the lock because isBackedOff reads and prunes lastSeenMillis.
                if (key !in haveInSqlite && !isBackedOff(key)) {
                    toFetch[key] = value
                }
            }
        }
        if (toFetch.isEmpty()) return haveInSqlite
        // When fetching is disabled, only the ids already stored are reported.
        if (!fetcher.invoke()) return haveInSqlite

        val pending = ArrayList<Job>()
        val scheduled = LinkedHashMap<String, MetadataEntry>()
        var launched: Job? = null
        synchronized(lock) {
            for (key in toFetch.keys) {
                val existing = inFlight[key]
                if (existing != null) {
                    // Several ids may share one job, so each job is added to pending only once.
                    if (existing !in pending) pending.add(existing)
                } else {
                    scheduled[key] = toFetch[key]!!
                }
            }
            if (scheduled.isNotEmpty()) {
                // The job is created lazily and started only after the lock is released, so it
                // begins after its keys are registered in inFlight and its completion handler is
                // attached.
                val job = scope.launch(start = CoroutineStart.LAZY) {
                    refreshMetadata(scheduled)
                }
                for (key in scheduled.keys) {
                    inFlight[key] = job
                }
                job.invokeOnCompletion {
                    synchronized(lock) {
                        for (key in scheduled.keys) {
                            // Removes only entries still pointing at this job, leaving any later
                            // job registered for the same id untouched.
                            if (inFlight[key] === job) inFlight.remove(key)
                        }
                    }
                }
                pending.add(job)
                launched = job
            }
        }
        launched?.start()
        try {
            pending.joinAll()
        } catch (_: CancellationException) {
            // Rethrows only if the calling coroutine itself was cancelled; if a joined job was
            // cancelled, execution falls through to the store re-check.
            coroutineContext.ensureActive()
        }

        // Ids are re-read from the store rather than taken from the jobs, so notes fetched by
        // another caller's job are also counted.
        val resolved = fetchEventIds(toFetch.keys)
        return haveInSqlite + resolved
    }

    fun clearCache(notify: Boolean) {
        synchronized(lock) { lastSeenMillis.clear() }
        if (notify) refreshSignal.tryEmit(Unit)
    }

    suspend fun fetchEventIds(ids: Collection<String>): Set<String> {
        if (ids.isEmpty()) return emptySet()
        // kind 1 notes and kind 1111 comments
        return HashSet(client.storedEvents(FilterBuilder.idFilter(ids))
            .asSequence()
            .filter { event -> event.kind == 1 || event.kind == 1111 }
            .map { event -> event.id }
            .toHashSet());
    }

    private suspend fun resolveRelays(
        staleKeys: Map<String, MetadataEntry>,
        resolver: NoteResolver,
    ) {
        // Each hint is parsed, reformatted and stripped of a trailing slash so equal relays
        // written differently collapse in distinct; unparseable URLs are dropped, and at most 3
        // passing the filter remain.
        val relayHints = staleKeys.mapValues { (_, entry) ->
            entry.relays
                .mapNotNull { url ->
                    runCatching {
                        RelayUrl.parse(url.trim())
                            .toString()
                            .removeSuffix("/")
                    }.getOrNull()
                }
                .filter(filter)
                .distinct()
                .take(3)
        }
        val relaySets = staleKeys.mapValues { (key, _) ->
            val hinted = relayHints[key].orEmpty()
            // With 3 hints, no author relays are looked up; with fewer, up to 3 valid, distinct
            // author keys are used, e.g. 1 hint plus the relays of 3 authors.
            if (hinted.size >= 3) {
                emptyList()
            } else {
                staleKeys[key]?.writers.orEmpty()
                    .map { it.lowercase() }
                    .filter { HEX_ID_PATTERN.matches(it) }
                    .distinct()
                    .take(3)
            }
        }
        // Collects connected relay URLs from all children so the finally block can evict each of
        // them, even on failure or cancellation.
        val jobs = ArrayList<String>()
        try {
            coroutineScope {
                // each note is looked up on its hinted relays and on the relays of its authors
                for (key in staleKeys.keys) {
                    launch {
                        val relays = (relayHints.getValue(key) + relaySets.getValue(key).flatMap { author ->
                            store.relaysFor(author).filter(filter)
                        }).distinct()
                        // An id with no relays gets no requested entry, so refreshMetadata never
                        // backs it off.
                        if (relays.isEmpty()) return@launch
                        synchronized(resolver) { resolver.requested[key] = relays }
                        val connected = scheduler.fetchRelays(relays, kotlin.time.Duration.ZERO)
                        synchronized(jobs) { jobs.addAll(connected) }
                        client.fetchFromRelays(connected, FilterBuilder.idFilter(listOf(key)), client.defaultTimeout, client.client2, emptySet())
                        synchronized(resolver) {
                            // Answered is only recorded after fetchFromRelays returns, and only
                            // for relays that connected; if requested is [a, b] but only a
                            // connected, the id never counts as exhausted.
                            resolver.answered.getOrPut(key) { HashSet() }.addAll(connected)
                        }
                    }
                }
            }
        } finally {
            val current = synchronized(jobs) { jobs.toList() }
            scheduler.evictKeys(current)
        }
    }

    private fun isBackedOff(pubkey: String): Boolean {
        val seen = lastSeenMillis[pubkey] ?: return false
        // Back-off lasts 600 seconds: seen at 1000 gives true up to clock 1599, and at 1600 the
        // entry is removed and false is returned.
        if (seen + 600L > clock()) return true
        lastSeenMillis.remove(pubkey)
        return false
    }

    suspend fun isFollowedBy(subjectPubkey: String, followerKeys: List<String>): Boolean {
        val hexFollowers = followerKeys
            .map { it.lowercase() }
            .filter { HEX_ID_PATTERN.matches(it) }
            .distinct()
        if (hexFollowers.isEmpty()) return false
        if (!fetcher.invoke()) return false

        val subject = subjectPubkey.lowercase()
        val relays = store.relaysFor(subject)
            .filter(filter)
            .take(3)
        // Returns false without connecting when the subject has no relays that pass the filter.
        if (relays.isEmpty()) return false

        val connected = scheduler.fetchRelays(relays, kotlin.time.Duration.ZERO)
        // The result is true once the fetch on the connected relays returns, false when none
        // connected; the connections are evicted in either case.
        val following = try {
            if (connected.isNotEmpty()) {
                supervisorScope {
                    client.fetchFromRelays(connected, FilterBuilder.idFilter(hexFollowers), client.defaultTimeout, client.client2, emptySet())
                }
                true
            } else {
                false
            }
        } finally {
            scheduler.evictKeys(connected)
        }
        return following
    }

    private suspend fun refreshMetadata(staleKeys: LinkedHashMap<String, MetadataEntry>) {
        val start = System.nanoTime()
        val resolver = NoteResolver()
        try {
            resolveRelays(staleKeys, resolver)
            val loaded = fetchEventIds(staleKeys.keys)
            // ids for which every asked relay has answered
            val exhausted = synchronized(resolver) {
                val complete = LinkedHashMap<String, List<String>>()
                for ((key, relays) in resolver.requested) {
                    if (relays.isEmpty()) continue
                    val answered = resolver.answered[key] ?: emptySet()
                    // An id counts as exhausted only when its answered set covers every requested
                    // relay.
                    if (answered.containsAll(relays)) complete[key] = relays
                }
                complete.keys
            }
            synchronized(lock) {
                val backedOff = LinkedHashMap<String, MetadataEntry>()
                for ((key, value) in staleKeys) {
                    // Ids that loaded, or that some relay never answered for, get no back-off and
                    // can be fetched again right away.
                    if (key !in loaded && key in exhausted) {
                        backedOff[key] = value
                    }
                }
                for (key in backedOff.keys) {
                    lastSeenMillis[key] = clock()
                }
            }
            val elapsedMs = (System.nanoTime() - start) / 1_000_000
        } catch (e: CancellationException) {
            // Cancellation is rethrown so joiners and the scope see it, while other failures are
            // swallowed.
            throw e
        } catch (_: Exception) {
            // a failed refresh records no back-off, so the ids may be fetched again
        }
    }

    /** Returns the valid ids in [batch] that are not backing off, or none when fetching is disabled. */
    suspend fun filterFreshKeys(batch: ArrayList<String>): Set<String> {
        val valid = ArrayList<String>()
        for (key in batch) {
            val lowerKey = key.lowercase()
            // The id is checked in lowercase, but the result keeps the caller's original spelling.
            if (HEX_ID_PATTERN.matches(lowerKey)) valid += key
        }
        if (valid.isEmpty()) return emptySet()
        if (!fetcher.invoke()) return emptySet()
        val result = HashSet<String>()
        synchronized(lock) {
            for (key in valid) {
                // Back-off is looked up by the lowercased id, since lastSeenMillis keys are always
                // lowercase.
                if (!isBackedOff(key.lowercase())) result.add(key)
            }
        }
        return result
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; callers lowercase input before matching
         * because the pattern accepts only lowercase hex.
         */
        @JvmField
        val HEX_ID_PATTERN = Regex("[0-9a-f]{64}")
    }
}
