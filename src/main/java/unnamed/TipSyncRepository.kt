/*
 * Keeps live zap summaries for notes shown in feeds and reconciles locally pending tips against
 * zap receipts found on relays. refreshNotes collects note ids into pendingByKey and subscribes to
 * chunks of them, which fills tipsByNote. startBackgroundJobs wires the collectors that clear
 * confirmed tips, poll pending tips and refresh totals whenever version or knownProfiles changes.
 * pendingByKey and retainedKeys are only touched while holding the lock on retainedKeys, and the
 * flows are changed through update. Errors other than cancellation are caught and dropped, so one
 * failing recipient or batch does not stop the others, while cancellation still propagates.
 */
package unnamed

import com.melneno.app.data.PendingTip
import com.melneno.app.data.TipRetryPolicy
import com.melneno.nostr.model.Note
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.max
import unnamed.NoteHolder as NoteItem
import unnamed.ProfileStore as ProfileLoader
import unnamed.ReceiptCheckLog as Clock
import unnamed.TipNetworkGate as NetworkState
import unnamed.TipReadiness as Logger2

class TipSyncRepository(
    val relayClient: NostrClient3,
    val tipsPending: TipsPendingStore,
    val profileSource: ProfileLoader,
    val eventPublisher: EventPublisher,
    val scope: CoroutineScope,
    val currentUserKey: String?,
    val logger: Logger2,
    val networkState: NetworkState,
    val balanceLoader: Clock?,
    val tipFilter: suspend () -> Boolean,
) {
    // Current time in seconds
    val clock: () -> Long = { System.currentTimeMillis() / 1000 }
    /**
     * Note id to author pubkey for the notes last passed to setKnownProfiles; every change re-runs
     * applyProfileUpdates for them.
     */
    val knownProfiles = MutableStateFlow<Map<String, String>>(emptyMap())
    /**
     * Live summaries merged from every chunk subscription; observeChunk adds or overwrites entries
     * but never removes them.
     */
    val tipsByNote = MutableStateFlow<Map<String, ZapSummary>>(emptyMap())
    val visibleNoteZaps = MutableStateFlow<Map<String, ZapSummary>>(emptyMap())
    val trackedNoteZaps = MutableStateFlow<Map<String, ZapSummary>>(emptyMap())
    /**
     * Insertion-ordered note id to author pubkey of every note refreshNotes has seen; it never
     * shrinks, and its order decides which chunk index each id falls into.
     */
    val pendingByKey = LinkedHashMap<String, String>()
    /**
     * Chunk index to its subscription; this map is also the lock object guarding pendingByKey.
     */
    val retainedKeys = HashMap<Int, NoteChunk>()
    val visibleIds = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Bumped only when refreshNotes adds new ids; two collectors react by syncing receipts and
     * totals for all of pendingByKey.
     */
    val version = MutableStateFlow(0L)
    val zapState = combine(tipsByNote, visibleIds) { summaries, pending -> summaries to pending }

    /**
     * Reposts are resolved to the original note, so the tracked id and pubkey belong to the
     * reposted note.
     */
    fun refreshNotes(notes: List<Note>) {
        val map = notes.associate { (it.repost ?: it).id to (it.repost ?: it).pubkey }
        val toStart = ArrayList<Job>()
        var changed = false
        synchronized(retainedKeys) {
            for ((k, v) in map) {
                if (!pendingByKey.containsKey(k)) {
                    pendingByKey[k] = v
                    changed = true
                }
            }
            val chunks = pendingByKey.entries.chunked(100)
            val size = chunks.size
            // Only the first chunk and the two newest ones stay subscribed
            val active = if (size == 0) emptySet() else setOf(0) + (max(1, size - 2) until size)
            for (index in retainedKeys.keys.filter { it !in active }) {
                retainedKeys.remove(index)?.job?.cancel()
            }
            for (index in active) {
                val notesInChunk = chunks[index].associate { it.key to it.value }
                val existing = retainedKeys[index]
                // A chunk is reused only when its contents are unchanged and it has not failed, so
                // appending ids to the last chunk resubscribes that chunk.
                if (existing != null && existing.notes == notesInChunk && !existing.failed) continue
                existing?.job?.cancel()
                val chunk = NoteChunk(notesInChunk)
                // Started lazily so chunk.job is set before observeChunk runs, and so the jobs
                // start outside the lock.
                chunk.job = scope.launch(start = CoroutineStart.LAZY) { observeChunk(chunk) }
                retainedKeys[index] = chunk
                toStart.add(chunk.job)
            }
        }
        for (job in toStart) job.start()
        if (changed) version.update { it + 1 }
    }

    suspend fun processPendingTips(tips: List<PendingTip>) {
        val confirmed = HashSet<String>()
        // Tips on a note older than 7200 seconds are skipped here but stay in the store. Each tip
        // on a note gets its own group through its id, while profile tips share one group per
        // recipient and relay set. recipientPubkey must be non-null for every accepted tip.
        val grouped = tips.filter { networkState.accepts(it) }
            .filterNot { it.noteId != null && clock() - it.createdAt > 7200L }
            .groupBy { tip ->
                Triple(
                    tip.recipientPubkey!!,
                    if (tip.noteId != null) tip.id else "",
                    (tip.relays + tip.recipientRelays).distinct().sorted(),
                )
            }

        for ((key, items) in grouped) {
            val (recipient, tipKey, relays) = key
            val byEvent = tipKey.isNotEmpty()
            try {
                // A recipient without a resolvable zap endpoint leaves its tips unconfirmed for
                // this pass.
                val endpoint = relayClient.resolveZapEndpoint(recipient) as? ZapEndpoint ?: continue
                // Look for receipts a little before the oldest tip of the group
                val since = items.minOf { it.createdAt } - 600L
                val invoices = items.mapNotNull { it.invoice }.distinct()
                confirmed.addAll(
                    relayClient.findZapReceipts(relays, invoices, endpoint.provider.pubkey(), since, byEvent)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }

        // Only tips whose ids the relays reported as receipted are removed; the rest stay pending.
        val toConfirm = tips.filter { it.id in confirmed }.map { it.id }
        if (toConfirm.isEmpty()) return
        try {
            tipsPending.removeTips(toConfirm)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    suspend fun syncZapReceipts(loader: Clock, authors: Map<String, String>) {
        if (authors.isEmpty()) return
        if (!tipFilter() || !networkState.enabled.value) return
        val now = loader.now()
        // Skip notes that were checked within the last five minutes
        val due = synchronized(loader.lastChecked) {
            authors.keys.filter { key ->
                val last = loader.lastChecked[key]
                !(last != null && now - last < 300_000L)
            }
        }
        if (due.isEmpty()) return

        val batches = LinkedHashMap<Pair<String, List<String>>, MutableList<String>>()
        for ((author, noteIds) in due.groupBy { authors.getValue(it) }) {
            try {
                val endpoint = relayClient.resolveZapEndpoint(author) as? ZapEndpoint
                if (endpoint == null) {
                    // Authors with no endpoint or no relays are marked checked, so they are not
                    // looked up again within the window.
                    loader.markChecked(noteIds)
                    continue
                }
                val relays = loader.relaysFor(endpoint)
                if (relays.isEmpty()) {
                    loader.markChecked(noteIds)
                    continue
                }
                // Notes from different authors that share a provider and relay set are merged into
                // one fetch.
                batches.getOrPut(endpoint.provider.pubkey() to relays.sorted()) { ArrayList() }.addAll(noteIds)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }

        for ((key, noteIds) in batches) {
            val (providerPubkey, relays) = key
            if (!networkState.enabled.value) return
            try {
                // Marked before the fetch, so an overlapping call skips these notes.
                loader.markChecked(noteIds)
                val outcome = loader.runFetch { relayClient.fetchZapReceipts(relays, noteIds, providerPubkey) }
                when (outcome) {
                    null -> {
                        // Allow another attempt after thirty seconds
                        loader.markCheckedAt(loader.now() - 270_000L, noteIds)
                        // A null outcome also ends the whole pass, so later batches wait for the
                        // next trigger.
                        return
                    }
                    FetchOutcome.Fetched -> applyProfileUpdates(noteIds, authors)
                    // A failure gets the same thirty-second retry window but, unlike null, moves
                    // on to the next batch.
                    FetchOutcome.Failed -> loader.markCheckedAt(loader.now() - 270_000L, noteIds)
                    FetchOutcome.NotFound, FetchOutcome.Skipped -> Unit
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    suspend fun watchPendingTips(interval: Long) {
        logger.awaitReady()
        // collectLatest cancels the polling loop whenever the filtered list changes and restarts
        // it with the new list; distinctUntilChanged prevents a restart for an equal list.
        tipsPending.pendingTips
            .transform { tips -> emit(tips.filter { it.recipientPubkey != null }) }
            .map { tips -> tips.filter { networkState.accepts(it) } }
            .distinctUntilChanged()
            .collectLatest { tips ->
                while (true) {
                    processPendingTips(tips)
                    delay(interval)
                }
            }
    }

    /**
     * Returns the same instance when every flag already matches, so callers can spot a change by
     * reference. With no current user, canZap is true and isOwnNote is false.
     */
    fun withUpdatedFlags(item: NoteItem): NoteItem {
        val flags = tipsByNote.value
        val note = item.note
        val target = note.repost ?: note
        val summary = flags[target.id]
        val me = currentUserKey
        val zappedByMe = me != null && summary != null && summary.zaps.any { it.senderPubkey == me }
        val pending = visibleIds.value.contains(target.id)
        val canZap = target.pubkey != me
        val isOwn = target.pubkey == me
        if (summary == item.zapSummary && zappedByMe == item.zappedByMe && pending == item.zapPending &&
            canZap == item.canZap && isOwn == item.isOwnNote
        ) {
            return item
        }
        return item.copy(
            zapSummary = summary,
            zapPending = pending,
            zappedByMe = zappedByMe,
            canZap = canZap,
            isOwnNote = isOwn,
        )
    }

    suspend fun purgeWalletTips() {
        try {
            // Wallet tips are cleared only while the wallet status is WalletDisconnected, and only
            // if at least one exists.
            if (networkState.wallet.status.value != WalletDisconnected) return
            val tips = tipsPending.pendingTips.first()
            if (tips.any { it.viaWallet }) tipsPending.clearWalletTips()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    suspend fun applyProfileUpdates(ids: List<String>, map: Map<String, String>) {
        // Every id must be a key of map or getValue throws. Ids in knownProfiles update
        // visibleNoteZaps and ids in pendingByKey update trackedNoteZaps, so an id in both updates
        // both; an id missing from the result is dropped from these maps.
        val result = relayClient.fetchZapTotals(ids.associateWith { map.getValue(it) })
        val visible = ids.filterTo(HashSet()) { knownProfiles.value.containsKey(it) }
        val tracked: HashSet<String>
        synchronized(retainedKeys) {
            tracked = ids.filterTo(HashSet()) { pendingByKey.containsKey(it) }
        }
        if (visible.isNotEmpty()) {
            visibleNoteZaps.update { current ->
                current.filterKeys { it !in visible } + result.filterKeys { it in visible }
            }
        }
        if (tracked.isNotEmpty()) {
            trackedNoteZaps.update { current ->
                current.filterKeys { it !in tracked } + result.filterKeys { it in tracked }
            }
        }
    }

    suspend fun observeChunk(chunk: NoteChunk) {
        try {
            relayClient.observeZapSummaries(chunk.notes).collect { summaries ->
                tipsByNote.update { it + summaries }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Marking the chunk failed makes the next refreshNotes call replace it instead of
            // reusing it.
            chunk.failed = true
        }
    }

    suspend fun retryPendingTips() {
        // Wallet tips are purged first, so a disconnected wallet's tips are not retried.
        purgeWalletTips()
        logger.awaitReady()
        val tips = try {
            TipRetryPolicy.retryable(tipsPending.pendingTips.first(), clock())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        for (tip in tips) {
            if (!networkState.accepts(tip)) continue
            try {
                // Profile tips have no noteId and have their event republished before the retry.
                if (tip.noteId == null) eventPublisher.republish(tip.id)
                retryTip(relayClient, tipsPending, tip, networkState)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    suspend fun clearConfirmedTips(summaries: Map<String, ZapSummary>) {
        // A pending tip counts as confirmed once a zap in any observed summary carries its id as
        // requestId.
        val requestIds = summaries.values.flatMap { it.zaps }.map { it.requestId }.toSet()
        if (requestIds.isEmpty()) return
        try {
            val ids = tipsPending.pendingTips.first().filter { it.id in requestIds }.map { it.id }
            if (ids.isEmpty()) return
            tipsPending.removeTips(ids)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * Each call launches a new set of collectors, so it should run once per repository. Receipt
     * syncing runs only when balanceLoader is set.
     */
    /** The thread screen's name for [startBackgroundJobs]. */
    fun start() = startBackgroundJobs()

    fun startBackgroundJobs() {
        scope.launch { retryPendingTips() }
        scope.launch { tipsByNote.collect { clearConfirmedTips(it) } }
        scope.launch { watchPendingTips(60_000L) }
        val loader = balanceLoader
        if (loader != null) {
            scope.launch {
                version.collect {
                    val snapshot = synchronized(retainedKeys) { LinkedHashMap(pendingByKey) }
                    syncTracked(loader, snapshot)
                }
            }
        }
        scope.launch {
            knownProfiles.collectLatest { profiles -> applyProfileUpdates(profiles.keys.toList(), profiles) }
        }
        scope.launch {
            version.collect {
                val snapshot = synchronized(retainedKeys) { LinkedHashMap(pendingByKey) }
                applyProfileUpdates(snapshot.keys.toList(), snapshot)
            }
        }
        scope.launch {
            networkState.enabled.collect { enabled -> if (enabled) retryPendingTips() }
        }
    }

    suspend fun buildNoteAuthors(note: Note): List<ZapRow> {
        val target = note.repost ?: note
        val zaps = relayClient.fetchZaps(target.id, target.pubkey)
        val senders = zaps.mapNotNull { it.zap.senderPubkey }
        val profiles = profileSource.getProfiles(senders)
        return zaps.map { item ->
            val sender = item.zap.senderPubkey
            // profileSource must return a profile for every sender, or getValue throws.
            val name = if (sender != null) profiles.getValue(sender).displayName() else null
            ZapRow(name, item.zap.amount, item.comment, item.zap.createdAt)
        }
    }

    fun setKnownProfiles(notes: List<Note>) {
        val map = notes.associate { (it.repost ?: it).id to (it.repost ?: it).pubkey }
        // Replaces the whole map, so notes not in this list stop receiving visibleNoteZaps
        // updates.
        if (map != knownProfiles.value) knownProfiles.value = map
    }

    suspend fun syncTracked(loader: Clock, notes: LinkedHashMap<String, String>) {
        try {
            syncZapReceipts(loader, notes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    companion object
}
