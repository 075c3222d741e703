/*
 * Keeps one account's feed tabs and tab order in step across an in-memory snapshot, a local store
 * and encrypted replaceable relay events. refreshTabs pulls the newest relay event, decrypts it
 * and adopts it only when it is newer than the cached snapshot. writeTabs applies a caller's edit
 * under the mutex, stamps it with a strictly increasing timestamp, publishes it and then saves it
 * locally. A relay payload that fails to decrypt is parked and retried before the next write. Once
 * decryption or the version check fails, writes are saved only locally until a valid newer payload
 * arrives.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp
import kotlin.Pair as Ratio
import kotlinx.coroutines.CoroutineScope as Coroutine
import unnamed.AccountKeys as Account2
import unnamed.DecryptResult.Success as OkResult
import unnamed.ListWriteLog as Logger
import unnamed.PendingTabsEvent as PendingEvent
import unnamed.RelayManager as EventBroadcaster

class FeedTabsSync(
    private val client: EventBroadcaster,
    private val signer: Account2,
    private val relayPool: FeedTabsStore,
    private val relays: List<String>,
    private val scope: Coroutine,
    private val logger: Logger,
) : TabsSyncer {
    /**
     * Seconds since the epoch, matching the units of event timestamps and snapshot createdAt
     * values.
     */
    private val clock = Clock { System.currentTimeMillis() / 1000 }
    private val publisher: suspend (EventBuilder) -> PublishResult = { builder -> client.publishEvent(builder) }
    private val timeout = Duration.ofSeconds(6)
    private val tabStore = IvUrlResolver(signer)
    /**
     * Null means nothing has been loaded yet; fetchCachedTabs fills it on first use.
     */
    private val tabsState =
        MutableStateFlow<TabsSnapshot?>(null)
    /**
     * Serialises writes and refresh merges so the read-modify-publish of a snapshot never
     * interleaves.
     */
    private val mutex = Mutex()
    private val started = AtomicBoolean(false)
    /**
     * Highest timestamp published or seen from relays; new writes must go past it so relays treat
     * them as newer.
     */
    private var lastCreatedAt: Long = 0
    @Volatile
    private var job: Job? = null
    /**
     * When true, syncTabs skips publishing and only persists locally.
     */
    private var stopped: Boolean = false
    private var pendingEvent: PendingEvent? = null

    companion object {
    }

    /**
     * Malformed JSON, a missing version or a missing tabs array leaves state untouched; an unknown
     * version also stops publishing.
     */
    private suspend fun storeTabsFromJson(json: String, createdAt: Long) {
        val root = try {
            Json.parseToJsonElement(json).jsonObject
        } catch (err: Exception) {
            return
        }
        val version = (root["v"] as? JsonPrimitive)?.intOrNull ?: return
        if (version != 1) {
            stopped = true
            return
        }
        val tabsArray = root["tabs"] as? JsonArray ?: return
        val order = (root["order"] as? JsonArray)
            ?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
        val tabs = tabsArray.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
        val payload = TabsPair(Refresher.normalizeTabs(tabs), Refresher.normalizeOrder(order))
        val existing = fetchCachedTabs()
        // Equal timestamps are ignored, so replaying the same event changes nothing.
        if (createdAt <= existing.createdAt) return
        stopped = false
        val updated =
            TabsSnapshot(payload.tabs, createdAt, payload.order)
        tabsState.value = updated
        tryInvoke {
            relayPool.saveTabs(signer.pubkey(), updated)
        }
    }

    override suspend fun writeTabs(
        block: (TabsSnapshot) -> Ratio<List<String>, List<String>>?
    ): Any {
        // Any job still running is awaited first; the log line only records that a write had to
        // wait.
        val current = job
        if (current != null && !current.isCompleted) {
            logger.log("write")
        }
        current?.join()
        return syncTabs(block)
    }

    private suspend fun syncTabs(
        block: (TabsSnapshot) -> Ratio<List<String>, List<String>>?
    ): Any {
        mutex.lock()
        try {
            flushPendingTabs()
            val current = fetchCachedTabs()
            // A null edit means the caller chose not to change anything.
            val result = block(current) ?: return WriteSkipped
            val tabs = result.first
            val order = result.second
            if (tabs == current.tabs && order == current.order) return WriteDone
            // For example, with now=100, lastCreatedAt=100 and current.createdAt=90 the stamp is
            // 101, keeping it strictly above both earlier values even if the clock lags.
            val createdAt =
                maxOf(clock.now(), maxOf(lastCreatedAt + 1, current.createdAt + 1))
            val updated = TabsSnapshot(tabs, createdAt, order)
            // Set optimistically so observers see the edit at once; restored to current if
            // publishing fails or is cancelled.
            tabsState.value = updated
            if (stopped) {
                tryInvoke {
                    relayPool.saveTabs(signer.pubkey(), updated)
                }
                return WriteDone
            }
            val published =
                try {
                    val content = withContext(Dispatchers.Default) {
                        tabStore.encrypt(Refresher.encodeTabs(tabs, order))
                    }
                    val builder = EventBuilder(Kind(30078u), content)
                        .tags(listOf(Tag.parse(listOf("d", "melneno/feed-tabs"))))
                        .customCreatedAt(Timestamp.fromSecs(createdAt.toULong()))
                    publisher(builder).success
                } catch (err: CancellationException) {
                    // Roll back before rethrowing so a cancelled write does not leave unpublished
                    // tabs visible.
                    tabsState.value = current
                    throw err
                } catch (err: Exception) {
                    false
                }
            // Local storage is only written after a successful publish, so it never holds tabs the
            // relays rejected.
            if (!published) {
                tabsState.value = current
                return WriteFailed
            }
            lastCreatedAt = createdAt
            tryInvoke {
                relayPool.saveTabs(signer.pubkey(), updated)
            }
            return WriteDone
        } finally {
            mutex.unlock()
        }
    }

    private fun buildFilter(): Filter =
        client.kindFilter(30078u, null, Filter())
            .author(PublicKey.parse(signer.pubkey()))
            .identifier("melneno/feed-tabs")

    /**
     * Loads from the store once; a load error or no entry gives an empty snapshot with createdAt
     * 0, which any real event will beat.
     */
    private suspend fun fetchCachedTabs(): TabsSnapshot {
        val existing = tabsState.value
        if (existing != null) return existing
        val entry = try {
            relayPool.loadTabs(signer.pubkey())
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            null
        }
        val snapshot =
            entry?.let {
                TabsSnapshot(
                    Refresher.normalizeTabs(it.tabs),
                    it.createdAt,
                    Refresher.normalizeOrder(it.order),
                )
            } ?: TabsSnapshot(emptyList(), 0, emptyList())
        tabsState.value = snapshot
        return snapshot
    }

    private suspend fun flushPendingTabs() {
        val pending = pendingEvent ?: return
        // Cleared before decrypting, so a failing payload is retried once and not on every write.
        pendingEvent = null
        val payloadString = pending.content
        val decrypted = tabStore.fetchIvMedia(payloadString, true)
        if (decrypted !is OkResult) {
            stopped = true
            return
        }
        storeTabsFromJson(decrypted.value as String, pending.createdAt)
    }

    override suspend fun refreshTabs() {
        // Decryption happens before taking the mutex so a slow decrypt does not block writes.
        client.sync(buildFilter(), relays, timeout)
        val newest = client.queryEvents(buildFilter())
            .maxByOrNull { it.createdAt().asSecs() } ?: return
        val createdAt = newest.createdAt().asSecs().toLong()
        val result = tabStore.fetchIvMedia(newest.content(), false)
        mutex.lock()
        try {
            // Raised even if decryption fails, so a later write still gets a timestamp above the
            // remote event.
            lastCreatedAt = maxOf(lastCreatedAt, createdAt)
            // Ensures the cached snapshot is loaded before it is compared against the relay
            // timestamp.
            fetchCachedTabs()
            val decrypted = (result as? OkResult)?.value as String?
            if (decrypted == null) {
                // Keep the event so it can be decrypted again before the next write
                pendingEvent = PendingEvent(newest.content(), createdAt)
                return
            }
            pendingEvent = null
            storeTabsFromJson(decrypted, createdAt)
        } finally {
            mutex.unlock()
        }
    }
}
