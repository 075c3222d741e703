/*
 * The tip side TipSyncRepository works with, joined to the app's tips as the build holds them. A
 * tip is confirmed by a receipt (kind 9739) that the recipient's watcher signs and publishes; the
 * receipt tags the recipient ("p") and carries the tip intent (kind 9738, the pending tip's event)
 * in its "description" tag, which ReceivedTips.parse reads into a TipReceipt. A recipient's watcher
 * is the one that announced the recipient's Monero address (kind 10038, "p" the recipient, signed by
 * the watcher). The first-commit file reads these under zap names: a ZapSummary is a note's
 * receipts, a ZapEndpoint the recipient's watcher, a zap's requestId the intent it confirms.
 */
package unnamed

import com.melneno.app.data.PendingTip
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import com.melneno.tips.event.EventParser
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp

/** The receipts found for one note, newest first; [total] sums their amounts (piconero). */
data class ZapSummary(@JvmField val zaps: List<TipReceipt>) {
    val total: Long get() = zaps.sumOf { it.amount ?: 0L }
}

/** The tip intent (kind 9738 event id) a receipt confirms; pending tips carry it as their id. */
val TipReceipt.requestId: String? get() = intentId

/** One receipt of a note as the tippers list shows it, with the comment the intent carried. */
class ZapItem(@JvmField val zap: TipReceipt, @JvmField val comment: String?)

/** One row of a note's tippers list: the sender's name (null for an anonymous tip). */
data class ZapRow(
    @JvmField val name: String?,
    @JvmField val amount: Long?,
    @JvmField val comment: String?,
    @JvmField val createdAt: Long,
)

/** The watcher that signs a recipient's receipts. */
class TipProvider(private val key: String) {
    fun pubkey(): String = key
}

/** Where a recipient's receipts come from: its watcher and the relays its announcement names. */
class ZapEndpoint(@JvmField val provider: TipProvider, @JvmField val relays: List<String>)

/** What one receipt fetch for a batch of notes came to. */
enum class FetchOutcome { Fetched, NotFound, Failed, Skipped }

/**
 * One subscription of TipSyncRepository.refreshNotes: a chunk of note id to author pubkey, the
 * job observing it and whether that observation failed.
 */
class NoteChunk(@JvmField val notes: Map<String, String>) {
    lateinit var job: Job

    @Volatile
    var failed = false
}

/**
 * The tip receipts on the relays, read through the relay engine. Receipts are looked up by the
 * recipient ("p"), so a note's receipts are the recipient's receipts whose intent tags the note.
 */
class NostrClient3(private val relays: RelayManager) {
    /** The newest address announcement (kind 10038) for [pubkey], or null when none is found. */
    suspend fun resolveZapEndpoint(pubkey: String): ZapEndpoint? {
        val filter = Filter().kind(Kind(10038u)).pubkey(PublicKey.parse(pubkey))
        val announcement = relays.fetchRemoteEvents(filter).maxByOrNull { it.createdAt().asSecs() } ?: return null
        val event = EventParser.parse(announcement.asJson())
        // Relays are named one per "relay" tag or together in one "relays" tag.
        val named = event.tags.filter { it.size >= 2 && (it[0] == "relay" || it[0] == "relays") }
            .flatMap { it.drop(1) }.filter { it.isNotBlank() }.distinct()
        return ZapEndpoint(TipProvider(event.pubkey), named)
    }

    /**
     * The ids of the intents among [invoices] (signed intent events, or their ids) that a receipt of
     * [providerPubkey] made since [since] confirms; with [byEvent], only receipts of note tips.
     */
    suspend fun findZapReceipts(
        relayUrls: List<String>, invoices: List<String>, providerPubkey: String, since: Long, byEvent: Boolean,
    ): Set<String> {
        val wanted = invoices.mapTo(HashSet()) { intentIdOf(it) }
        if (wanted.isEmpty()) return emptySet()
        val filter = Filter().kind(Kind(9739u)).author(PublicKey.parse(providerPubkey))
            .since(Timestamp.fromSecs(since.coerceAtLeast(0L).toULong()))
        return receipts(query(relayUrls, filter))
            .filter { (!byEvent || it.noteId != null) && it.intentId in wanted }
            .mapNotNullTo(HashSet()) { it.intentId }
    }

    /**
     * Reads the receipts [providerPubkey] signed for the notes [noteIds] from [relayUrls] into the
     * engine's store. Null when no relay could be asked.
     */
    suspend fun fetchZapReceipts(relayUrls: List<String>, noteIds: List<String>, providerPubkey: String): FetchOutcome? {
        if (noteIds.isEmpty()) return FetchOutcome.Skipped
        val urls = relays.parseRelayUrls(relayUrls)
        if (urls.isEmpty()) return null
        val filter = Filter().kind(Kind(9739u)).author(PublicKey.parse(providerPubkey))
        val result = relays.fetchRelayEvents(urls, relayUrls, filter, TIMEOUT, System.currentTimeMillis() / 1000L)
        val found = receipts(result.events).any { it.noteId in noteIds }
        return when {
            found -> FetchOutcome.Fetched
            result.complete -> FetchOutcome.NotFound
            else -> FetchOutcome.Failed
        }
    }

    /** The stored receipts of each note of [notes] (note id to author), keyed by note id. */
    suspend fun fetchZapTotals(notes: Map<String, String>): Map<String, ZapSummary> {
        if (notes.isEmpty()) return emptyMap()
        return summarize(receipts(relays.fetchEvents(recipientFilter(notes.values))), notes.keys)
    }

    /**
     * The summaries of [notes]: what the store holds first, then again each time a receipt for one
     * of their authors arrives.
     */
    fun observeZapSummaries(notes: Map<String, String>): Flow<Map<String, ZapSummary>> = flow {
        val filter = recipientFilter(notes.values)
        emit(fetchZapTotals(notes))
        relays.subscribe(filter)
        relays.observeEvents().collect { event ->
            if (event.kind().asU16().toInt() != 9739) return@collect
            val receipt = receipts(listOf(event)).firstOrNull() ?: return@collect
            if (receipt.noteId in notes.keys) emit(fetchZapTotals(notes.filterKeys { it == receipt.noteId }))
        }
    }

    /** The receipts of note [noteId] by [pubkey], newest first, from the relays. */
    suspend fun fetchZaps(noteId: String, pubkey: String): List<ZapItem> {
        val events = relays.fetchRemoteEvents(recipientFilter(listOf(pubkey)))
        return events.mapNotNull { event ->
            val parsed = EventParser.parse(event.asJson())
            val receipt = ReceivedTips.parse(parsed) ?: return@mapNotNull null
            if (receipt.noteId != noteId) return@mapNotNull null
            val intent = parsed.tagValue("description")?.let { runCatching { EventParser.parse(it) }.getOrNull() }
            ZapItem(receipt, intent?.content?.ifEmpty { null })
        }.distinctBy { it.zap.id }.sortedByDescending { it.zap.createdAt }
    }

    /**
     * Publishes the event [id] again: the copy in the engine's store, else one a relay still has.
     * False when neither holds it.
     */
    suspend fun republishEvent(id: String): Boolean {
        val filter = Filter().id(EventId.parse(id)).limit(1u)
        val event = relays.fetchEvents(filter).firstOrNull() ?: relays.eventById(id) ?: return false
        relays.publishEvent(event)
        return true
    }

    private suspend fun query(relayUrls: List<String>, filter: Filter): List<Event> =
        if (relayUrls.isEmpty()) relays.fetchRemoteEvents(filter)
        else relays.fetchRelayEvents(relays.parseRelayUrls(relayUrls), relayUrls, filter, TIMEOUT,
            System.currentTimeMillis() / 1000L).events

    private fun recipientFilter(pubkeys: Collection<String>): Filter =
        pubkeys.distinct().fold(Filter().kind(Kind(9739u))) { filter, key -> filter.pubkey(PublicKey.parse(key)) }

    private fun receipts(events: List<Event>): List<TipReceipt> =
        events.mapNotNull { runCatching { ReceivedTips.parse(EventParser.parse(it.asJson())) }.getOrNull() }

    private fun summarize(receipts: List<TipReceipt>, noteIds: Set<String>): Map<String, ZapSummary> =
        receipts.filter { it.noteId != null && it.noteId in noteIds }
            .distinctBy { it.id }
            .groupBy { it.noteId!! }
            .mapValues { (_, list) -> ZapSummary(list.sortedByDescending { it.createdAt }) }

    private companion object {
        val TIMEOUT: Duration = Duration.ofSeconds(8)

        /** An invoice is the signed intent's JSON or the intent id itself. */
        fun intentIdOf(invoice: String): String =
            if (invoice.trimStart().startsWith("{")) runCatching { EventParser.parse(invoice).id }.getOrDefault(invoice)
            else invoice
    }
}

/**
 * Sends a pending tip's event again to the relays it has not reached yet and records what got
 * through, as the first send does.
 */
suspend fun retryTip(client: NostrClient3, store: TipsPendingStore, tip: PendingTip, network: TipNetworkGate) {
    if (!network.accepts(tip)) return
    val reached = client.republishTip(tip)
    if (!reached) return
    store.withTransaction {
        tips.replaceAll { if (it.id == tip.id) it.copy(relaysSent = true, deferred = false) else it }
    }
}

/** Publishes the stored event of [tip] again; true when it was found and sent. */
suspend fun NostrClient3.republishTip(tip: PendingTip): Boolean = republishEvent(tip.id)

/**
 * Whether tips may go out now, and the wallet side. A deferred tip waits until sends are allowed
 * (the built NetworkState: false while Tor is required but not ready); [wallet] tells whether the
 * wallet that pays tips with a direct target is connected.
 */
class TipNetworkGate(private val network: NetworkState, @JvmField val wallet: TipWalletState) {
    /** True while sends may go out. */
    val enabled: StateFlow<Boolean> get() = network.sendAllowed

    fun accepts(tip: PendingTip): Boolean = !tip.deferred || network.sendAllowed.value
}

/** The wallet that pays tips with a direct target, as its status flow gives it. */
class TipWalletState(@JvmField val status: StateFlow<WalletStatus>)

/**
 * The wallet status from the stored Monero account (TipRepository.watcherFlow): connected while an
 * account with its watcher is stored. It reads connected until the store has answered, so no tip is
 * dropped before the account is known.
 */
fun walletStateOf(account: Flow<MoneroAccount?>, scope: CoroutineScope): TipWalletState =
    TipWalletState(
        account.map { if (it != null) WalletConnected else WalletDisconnected }
            .stateIn(scope, SharingStarted.Eagerly, WalletConnected)
    )

sealed interface WalletStatus

object WalletConnected : WalletStatus

object WalletDisconnected : WalletStatus

/**
 * When receipts for each note were last looked up (milliseconds), so one note is not looked up
 * again within five minutes; the map is its own lock.
 */
class ReceiptCheckLog(private val clock: () -> Long = System::currentTimeMillis) {
    @JvmField
    val lastChecked = HashMap<String, Long>()

    fun now(): Long = clock()

    fun markChecked(noteIds: Collection<String>) = markCheckedAt(now(), noteIds)

    fun markCheckedAt(time: Long, noteIds: Collection<String>) {
        synchronized(lastChecked) { for (id in noteIds) lastChecked[id] = time }
    }

    /** The relays to look for [endpoint]'s receipts on: those its announcement names. */
    fun relaysFor(endpoint: ZapEndpoint): List<String> = endpoint.relays

    /** Runs one fetch; a failure other than cancellation counts as [FetchOutcome.Failed]. */
    suspend fun runFetch(fetch: suspend () -> FetchOutcome?): FetchOutcome? =
        try {
            fetch()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            FetchOutcome.Failed
        }
}

/** Waits until the relay engine is ready before the tips are checked (TipSyncRepository.logger). */
class TipReadiness(private val relays: RelayManager) {
    suspend fun awaitReady() {
        relays.awaitReadyTimeout(Duration.ofSeconds(30))
    }
}

// --- The pending tips under the names TipSyncRepository reads ---

/** The person tipped. */
val PendingTip.recipientPubkey: String? get() = recipient

/** The relays of the direct delivery. */
val PendingTip.recipientRelays: List<String> get() = directRelays

/** The signed intent a direct delivery carries (the zap request payload), or null for a plain tip. */
val PendingTip.invoice: String? get() = directTarget

/** The direct delivery went out. */
val PendingTip.invoicePaid: Boolean get() = directSent

/** The event reached its relays. */
val PendingTip.settled: Boolean get() = relaysSent

/** Some part of the tip is still to be done. */
val PendingTip.active: Boolean get() = !completed

/** Paid through the wallet: a tip with a direct target. */
val PendingTip.viaWallet: Boolean get() = directTarget != null

/** The stored pending tips. */
val TipsPendingStore.pendingTips: Flow<List<PendingTip>> get() = tipsPending

/** Drops the tips of [ids] in one store transaction. */
suspend fun TipsPendingStore.removeTips(ids: Collection<String>) {
    val set = ids.toHashSet()
    withTransaction { tips.removeAll { it.id in set } }
}

/** Drops every tip paid through the wallet. */
suspend fun TipsPendingStore.clearWalletTips() {
    withTransaction { tips.removeAll { it.viaWallet } }
}

/**
 * The profiles of [pubkeys], keyed by pubkey, one for each (a placeholder for a key with no profile
 * yet); profiles older than an hour are fetched again in the background.
 */
suspend fun ProfileStore.getProfiles(pubkeys: List<String>): Map<String, Profile> = loadProfiles(pubkeys, 3600L)

/** The name a profile shows: its display name, else its name. */
fun Profile.displayName(): String? = displayName?.ifEmpty { null } ?: name?.ifEmpty { null }

/** Sends the stored event [eventId] again (NostrEventPublisher.republish). */
suspend fun EventPublisher.republish(eventId: String) {
    (this as NostrEventPublisher).republish(eventId)
}

// --- A note's tip flags, kept in NoteHolder.zapState ---

/** The tip flags TipSyncRepository.withUpdatedFlags lays over a note. */
data class NoteZapFlags(
    @JvmField val summary: ZapSummary?,
    @JvmField val pending: Boolean,
    @JvmField val zappedByMe: Boolean,
    @JvmField val canZap: Boolean,
    @JvmField val isOwnNote: Boolean,
)

private val NoteHolder.zapFlags: NoteZapFlags? get() = zapState as? NoteZapFlags

val NoteHolder.zapSummary: ZapSummary? get() = zapFlags?.summary

val NoteHolder.zapPending: Boolean get() = zapFlags?.pending ?: false

val NoteHolder.zappedByMe: Boolean get() = zapFlags?.zappedByMe ?: false

val NoteHolder.canZap: Boolean get() = zapFlags?.canZap ?: false

val NoteHolder.isOwnNote: Boolean get() = zapFlags?.isOwnNote ?: false

fun NoteHolder.copy(
    zapSummary: ZapSummary?,
    zapPending: Boolean,
    zappedByMe: Boolean,
    canZap: Boolean,
    isOwnNote: Boolean,
): NoteHolder = copy(zapState = NoteZapFlags(zapSummary, zapPending, zappedByMe, canZap, isOwnNote))

/**
 * A TipSyncRepository over the session's relay engine, as a view model's factory makes one
 * (createTipSyncRepository): receipts are read through [relays], the wallet status follows the
 * stored Monero account ([watcher], TipRepository.watcherFlow), and receipt syncing runs with its
 * own check log. [tipsEnabled] is read before each receipt sync.
 */
fun TipSyncRepository.Companion.create(
    relays: RelayManager,
    tipsPending: TipsPendingStore,
    profiles: ProfileStore,
    publisher: EventPublisher,
    scope: CoroutineScope,
    userKey: String?,
    network: NetworkState,
    watcher: Flow<MoneroAccount?>,
    tipsEnabled: suspend () -> Boolean,
): TipSyncRepository = TipSyncRepository(
    NostrClient3(relays),
    tipsPending,
    profiles,
    publisher,
    scope,
    userKey,
    TipReadiness(relays),
    TipNetworkGate(network, walletStateOf(watcher, scope)),
    ReceiptCheckLog(),
    tipsEnabled,
)
