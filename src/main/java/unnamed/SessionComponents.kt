/*
 * The per-account parts SessionManager.buildSession wires into a LoggedInSession, with the members
 * the session calls: starting and stopping their work, flushing and saving their files on logout.
 * Parts the session only builds and hands on hold what they were built over; the screens that
 * use them reach them through the session.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import com.melneno.nostr.NostrEngine
import java.io.File
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag

/** The session's scope while it runs. */
class SessionLifecycle(@JvmField val scope: CoroutineScope) {
    /** Runs [block] unless the session's scope has ended. */
    suspend fun whenActive(block: suspend () -> Unit) {
        if (scope.isActive) block()
    }
}

/** The account's message database (AppDatabase) in the account's data folder. */
class AccountDatabase(context: Context, pubkey: String) {
    @JvmField val messages = AppDatabase(context, File(File(context.filesDir, pubkey), "messages.db").absolutePath)

    fun close() = messages.close()
}

/** The standing subscriptions of the session (id to filter), renewed after relays change. */
class SessionSubscriptions(private val engine: NostrEngine) {
    private val standing = ConcurrentHashMap<String, Filter>()

    suspend fun subscribe(filter: Filter): String = engine.relayManager.subscribe(filter).also { standing[it] = filter }

    suspend fun resubscribe() {
        for ((id, filter) in standing) engine.relayManager.subscribeWithId(id, filter)
    }

    suspend fun stop() {
        val ids = standing.keys.toList()
        standing.clear()
        for (id in ids) engine.relayManager.client2.unsubscribe(id)
    }
}

/** Picks relays for the session's requests. */
class RelayRouter(@JvmField val engine: NostrEngine, @JvmField val subscriptions: SessionSubscriptions) {
    companion object {
        /** Relays the app adds of its own: none, the account's stored list is used. */
        @JvmField val DEFAULT_RELAYS: List<String> = emptyList()
    }
}

/**
 * Events signed while relays were unreachable, sent again by flush; [onFlushed] runs after each
 * flush.
 */
class SessionOutbox(
    private val engine: NostrEngine,
    @JvmField val router: RelayRouter,
    @JvmField val subscriptions: SessionSubscriptions,
    private val onFlushed: suspend () -> Unit,
) {
    private val queued = ArrayList<EventBuilder>()

    fun enqueue(builder: EventBuilder) = synchronized(queued) { queued.add(builder) }

    /** Sends what is queued once the session's subscriptions are in place. */
    suspend fun start(subscriptions: SessionSubscriptions) {
        subscriptions.resubscribe()
        flush(false)
    }

    /** Publishes the queued events; with [force] a failed one is dropped instead of kept. */
    suspend fun flush(force: Boolean) {
        val pending = synchronized(queued) { queued.toList().also { queued.clear() } }
        val failed = pending.filter { builder ->
            !runCatching { engine.publish(builder).successRelays.isNotEmpty() }.getOrDefault(false)
        }
        if (!force) synchronized(queued) { queued.addAll(0, failed) }
        onFlushed()
    }
}

/** The account's own blobs, in its no-backup folder. */
class BlobCache(@JvmField val keyFiles: KeyFileStore)

/** The event kinds the session's feeds and notifications read. */
class EventKinds(@JvmField val kinds: List<Int>) {
    companion object {
        @JvmField val DEFAULT = EventKinds(listOf(1, 6, 7, 16, 30023))
    }
}

class SessionEvents(@JvmField val engine: NostrEngine, @JvmField val lifecycle: SessionLifecycle) : AccountKey by ReceivedTips({ engine.relayManager })

class NotificationRepository(
    @JvmField val engine: NostrEngine, @JvmField val signer: SessionSigner, @JvmField val router: RelayRouter,
    @JvmField val kinds: EventKinds, @JvmField val blobs: BlobCache, @JvmField val scope: CoroutineScope,
    @JvmField val lifecycle: SessionLifecycle,
)

class ListRepository(
    @JvmField val engine: NostrEngine, @JvmField val signer: SessionSigner, @JvmField val store: ListStore,
    @JvmField val kinds: EventKinds, @JvmField val scope: CoroutineScope, @JvmField val lifecycle: SessionLifecycle,
) {
    @Volatile private var bookmarkSync: ContactListSync? = null

    /**
     * The account's bookmark list (NIP-51, kind 10003) through the first commit's list sync, as
     * NoteResolver sets it up (kind 10003, "e"): note ids, new ones in the list's encrypted private
     * part; its state holds them all as last read or written. Made on first use.
     */
    internal fun bookmarks(context: Context): ContactListSync = synchronized(this) {
        bookmarkSync ?: ContactListSync(
            engine.relayManager, signer as AccountKeys, 10003, "e", Clock { System.currentTimeMillis() / 1000 },
            { builder -> engine.relayManager.publishEvent(builder) }, Duration.ofSeconds(8), Duration.ofSeconds(3),
            scope, { }, context,
        ).also { bookmarkSync = it }
    }
}

/** Publishes the account's relay list (kind 10002). */
class RelayListPublisher(
    @JvmField val engine: NostrEngine,
    @JvmField val defaults: List<String>,
    @JvmField val storedRelays: suspend () -> List<String>,
    @JvmField val refresh: suspend () -> Boolean,
) {
    companion object {
        /** A relay list naming each of [relays] for reading and writing. */
        @JvmStatic
        fun buildEvent(relays: List<String>): EventBuilder =
            EventBuilder(Kind(10002u), "").tags(relays.map { Tag.parse(listOf("r", it)) })
    }
}

class SessionRelayConnector(@JvmField val engine: NostrEngine, @JvmField val router: RelayRouter)

class RelayAuthenticator(@JvmField val engine: NostrEngine)

/**
 * Keeps the session's relays connected: while started, a drop of the pool's connections makes the
 * engine reconnect.
 */
class ConnectionSupervisor(
    @JvmField val authenticator: RelayAuthenticator,
    @JvmField val connector: SessionRelayConnector,
    @JvmField val database: AccountDatabase,
    @JvmField val hints: HintFlags,
    @JvmField val relayLists: RelayListPublisher,
    @JvmField val attachTemporary: suspend (String) -> Boolean,
    @JvmField val detachTemporary: suspend (String) -> Unit,
    private val relayStates: StateFlow<Boolean>,
    private val scope: CoroutineScope,
    @JvmField val eventById: suspend (String) -> Event?,
    @JvmField val authOkEvents: SharedFlow<Any>,
    @JvmField val authOkSeq: (String) -> Long?,
    @JvmField val authRejectionEvents: SharedFlow<Any>,
    @JvmField val authRejection: (String) -> RelayFailure?,
    @JvmField val lifecycle: SessionLifecycle,
) {
    @Volatile private var job: Job? = null

    fun start() {
        if (job?.isActive == true) return
        job = scope.launch {
            relayStates.filter { !it }.collect {
                runCatching { authenticator.engine.reconnect() }
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}

/** The account's follows (kind 3), read once the session starts. */
class SessionFollowSync(
    private val engine: NostrEngine,
    private val signer: SessionSigner,
    private val scope: CoroutineScope,
    @JvmField val lifecycle: SessionLifecycle,
) {
    private val _follows = MutableStateFlow<Set<String>?>(null)
    val follows: StateFlow<Set<String>?> get() = _follows
    @Volatile private var stopped = false

    suspend fun run() {
        val follows = runCatching { engine.fetchFollows(rust.nostr.sdk.PublicKey.parse(signer.pubkey)) }.getOrNull()
        if (!stopped && follows != null) _follows.value = follows
    }

    fun stop() {
        stopped = true
    }
}

class SessionProfiles(@JvmField val engine: NostrEngine, private val follows: () -> Set<String>?) {
    /**
     * [pubkey]'s profile as the account's relays have it, asked of them ([refresh]) and read from
     * the client's store when collected: the profile the store already holds first (the key's own
     * placeholder when it holds none), then the profile read after asking; while no relay is
     * connected yet (as the screen first asks) and none with a name came, it is asked for again a
     * few times. A known profile is never given up for the placeholder: a screen that collects
     * it again (the feed's header back from another page, the settings) shows the name at once,
     * and a relay of the pool that can't be reached doesn't hold it. After that, the profile the
     * store holds is read again each time [refresh] asked the relays (a new account's setup asks
     * for the profile it published, the settings for the account's own), so a collector shows it.
     */
    fun flowOf(pubkey: String): kotlinx.coroutines.flow.Flow<com.melneno.nostr.model.Profile> = kotlinx.coroutines.flow.flow {
        val stored = runCatching { ProfileStore(engine.relayManager, emptyList()).getProfile(pubkey) }.getOrNull()
        emit(stored ?: com.melneno.nostr.model.Profile.Companion.fromPubkey(pubkey))
        run attempts@{
            repeat(PROFILE_ATTEMPTS) {
                val profile = runCatching {
                    refresh(pubkey)
                    ProfileStore(engine.relayManager, engine.currentRelays()).getProfile(pubkey)
                }.getOrNull()
                val connected = runCatching { engine.relayManager.connectedRelays().isNotEmpty() }.getOrDefault(false)
                if (profile != null && (profile.name != null || profile.displayName != null || connected)) {
                    if (profile != stored) emit(profile)
                    return@attempts
                }
                kotlinx.coroutines.delay(PROFILE_RETRY_MILLIS)
            }
        }
        emitAll(refreshes.map { runCatching { ProfileStore(engine.relayManager, emptyList()).queryProfiles(listOf(pubkey))[pubkey] }.getOrNull() }.filterNotNull())
    }.distinctUntilChanged()

    /** How many times [refresh] has asked the relays; each ask has [flowOf]'s profiles read again. */
    private val refreshes = MutableStateFlow(0)

    private companion object {
        const val PROFILE_ATTEMPTS = 10
        const val PROFILE_RETRY_MILLIS = 2_000L
        /** How long the relays connected now are given to answer a profile request. */
        val PROFILE_TIMEOUT: Duration = Duration.ofSeconds(8)
    }

    /**
     * Asks the relays connected now for [pubkey]'s newest profile (kind 0); with none connected
     * yet there is nothing to ask. A relay of the pool that can't be reached isn't waited for
     * (the pool's own fetch waits out its 60 s timeout on it).
     */
    suspend fun refresh(pubkey: String) {
        val manager = engine.relayManager
        try {
            manager.collectFromRelays(
                manager.connectedRelayUrls(),
                Filter().kind(Kind(0u)).author(rust.nostr.sdk.PublicKey.parse(pubkey)).limit(1uL),
                PROFILE_TIMEOUT,
            )
        } catch (e: rust.nostr.sdk.NostrSdkException) {
        }
        refreshes.update { it + 1 }
    }
}

/** The relay sets of the account (kind 30002), mirrored in [sets]. */
class RelaySetRepository(@JvmField val engine: NostrEngine, defaults: Map<String, List<String>>) {
    private val _sets = MutableStateFlow(defaults)
    val sets: StateFlow<Map<String, List<String>>> get() = _sets

    /** Reads the account's relay sets from the relays. */
    suspend fun sync(pubkey: String, storage: NostrStorage) {
        val events = engine.relayManager.requestEvents(
            Filter().kind(Kind(30002u)).author(rust.nostr.sdk.PublicKey.parse(pubkey)),
            engine.relayManager.defaultTimeout,
        )
        val read = events.associate { event ->
            val tags = event.tags().toVec().map { it.asVec() }
            val name = tags.firstOrNull { it.size >= 2 && it[0] == "d" }?.get(1) ?: ""
            name to tags.filter { it.size >= 2 && it[0] == "relay" }.map { it[1] }
        }
        _sets.value = _sets.value + read
    }

    /** Publishes each relay set of the account. */
    suspend fun publish(pubkey: String) {
        for ((name, relays) in _sets.value) {
            engine.publish(
                EventBuilder(Kind(30002u), "")
                    .tags(listOf(Tag.parse(listOf("d", name))) + relays.map { Tag.parse(listOf("relay", it)) }),
            )
        }
    }

    companion object {
        @JvmField val DEFAULT_SETS: Map<String, List<String>> = emptyMap()
    }
}

class ThreadRepository(@JvmField val engine: NostrEngine, @JvmField val events: SessionEvents)

class FeedRepository(
    @JvmField val threads: ThreadRepository, @JvmField val relaySets: RelaySetRepository,
    @JvmField val settings: SettingsRepository, @JvmField val scope: CoroutineScope,
    @JvmField val follows: StateFlow<Set<String>?>, @JvmField val pubkey: String, @JvmField val lifecycle: SessionLifecycle,
)

/** The follow graph of the account; watch keeps the muted accounts out of it. */
class SessionFollowGraph(@JvmField val engine: NostrEngine, @JvmField val profiles: SessionProfiles) {
    @Volatile var muted: Set<String> = emptySet()

    suspend fun watch(mutes: MuteRepository) {
        mutes.muted.collect { muted = it }
    }
}

/**
 * Marks (key to time in seconds) kept as one JSON object in [file]; flush writes them, restoreInto
 * reads them back. As a SyncCheckpointStore a mark is the time a relay sync of its key completed.
 */
class JsonMarkFile(private val file: File) : SyncCheckpointStore {
    private val marks = ConcurrentHashMap<String, Long>()

    override fun lastSyncedAt(key: String): Long? = marks[key]

    override fun markSynced(key: String, at: Long) = mark(key, at)

    fun mark(key: String, at: Long) {
        marks[key] = at
    }

    operator fun get(key: String): Long? = marks[key]

    fun flush() {
        file.parentFile?.mkdirs()
        file.writeText(JsonObject(marks.mapValues { JsonPrimitive(it.value) }).toString())
    }

    /** Reads the file's marks; a missing or unreadable file leaves none. */
    fun restoreInto(engine: NostrEngine) {
        val read = runCatching { Json.parseToJsonElement(file.readText()).jsonObject }.getOrNull() ?: return
        read.forEach { (k, v) -> runCatching { marks[k] = v.jsonPrimitive.long } }
    }
}

/** Syncs the session on a schedule, noting each run in [marks]. */
class SyncScheduler(
    private val engine: NostrEngine,
    private val scope: CoroutineScope,
    @JvmField val lifecycle: SessionLifecycle,
    private val marks: JsonMarkFile,
) {
    @Volatile private var stopped = false

    suspend fun run() {
        if (stopped) return
        engine.relayManager.syncState()
        marks.mark("last_sync", System.currentTimeMillis() / 1000)
    }

    fun stop() {
        stopped = true
    }
}

class EventDeduplicator {
    private val seen = ConcurrentHashMap.newKeySet<String>()

    /** True the first time [id] is seen. */
    fun firstTime(id: String): Boolean = seen.add(id)
}

class MuteRepository(@JvmField val engine: NostrEngine, @JvmField val deduplicator: EventDeduplicator) {
    @JvmField val muted = MutableStateFlow<Set<String>>(emptySet())

    @Volatile private var list: ProfileCache? = null

    /**
     * The account's mute list (NIP-51, kind 10000) as the first commit keeps it: ProfileCache's list
     * sync, whose "p" entries (new ones in the list's encrypted private part) are the muted authors
     * of its store, which [muted] follows. Made for [session] on first use and read from its relays
     * then; none for a signer that can't encrypt the private part here (only a local key can).
     */
    fun list(session: LoggedInSession): ProfileCache? = synchronized(this) {
        list ?: (session.signer as? Account2)?.let { signer ->
            ProfileCache(engine.relayManager, signer, session.lifecycle.scope, ContextProvider(session.media.compressor.context)).also { cache ->
                list = cache
                session.lifecycle.scope.launch {
                    @Suppress("UNCHECKED_CAST")
                    launch { (cache.store as StateFlow<Set<String>>).collect { muted.value = it } }
                    cache.cache.refresh(true)
                }
            }
        }
    }
}

/** Media uploads of the session; cancelAll stops the running ones. */
class SessionUploader(@JvmField val settings: AppSettings, @JvmField val signer: SessionSigner) {
    private val jobs = ConcurrentHashMap.newKeySet<Job>()

    fun track(job: Job) {
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
    }

    fun cancelAll() {
        jobs.toList().forEach { it.cancel() }
    }
}

/** Runs the account's follow-up work after a publish; flush runs it at once. */
class PublishTracker(
    @JvmField val mediaServer: StateFlow<String>,
    private val refreshProfile: suspend () -> Unit,
    private val syncRelaySets: suspend () -> Unit,
    private val cancelUploads: () -> Unit,
    private val loadTabs: suspend () -> Any?,
    private val publishRelaySets: suspend () -> Unit,
) {
    @Volatile private var dirty = false

    /** Notes that something was published. */
    fun published() {
        dirty = true
    }

    /** The same, as a suspend function reference over the published event's id (SuspendFunctionAdapter kind 18). */
    suspend fun published(eventId: String) = published()

    suspend fun flush() {
        if (!dirty) return
        dirty = false
        refreshProfile()
        syncRelaySets()
        loadTabs()
        publishRelaySets()
    }
}

class Publisher(@JvmField val engine: NostrEngine, @JvmField val outbox: SessionOutbox, @JvmField val powBits: Int)

class MediaResolver(@JvmField val resolver: ContentResolver)

class ImageCompressor(@JvmField val context: Context)

/** The session's media work (uploads), resumed when a session starts. */
class MediaPipeline(
    @JvmField val resolver: MediaResolver,
    private val uploader: SessionUploader,
    @JvmField val cache: AccountCache,
    @JvmField val scope: CoroutineScope,
    @JvmField val onPublished: () -> Unit,
    @JvmField val compressor: ImageCompressor,
) {
    /** Uploads left unfinished by the last session; none are kept across sessions. */
    suspend fun resumePending(signer: SessionSigner) {}

    fun cancelAll() = uploader.cancelAll()
}

/** A snapshot of a screen's items, written to [file] by save. */
open class SnapshotFile(private val file: File, private val context: CoroutineContext?) {
    @Volatile var snapshot: String? = null

    suspend fun save() {
        val text = snapshot ?: return
        val write = { file.parentFile?.mkdirs(); file.writeText(text) }
        if (context != null) withContext(context) { write() } else write()
    }
}

/** The home feed's offline snapshot: its last notes with their authors ([items], SnapshotReader/SnapshotWriter's store). */
class FeedSnapshotStore(file: File, context: CoroutineContext) : SnapshotFile(file, context) {
    @JvmField val items = FileBackedStore(file, kotlinx.coroutines.Dispatchers.IO)
}

class ListSnapshotStore(file: File) : SnapshotFile(file, null)

class PostComposer(@JvmField val engine: NostrEngine, @JvmField val publisher: Publisher, @JvmField val outbox: SessionOutbox)

class RelaySetMonitor(@JvmField val engine: NostrEngine, @JvmField val sets: Flow<Map<String, List<String>>>, @JvmField val scope: CoroutineScope)

class DirectMessageRepository(
    @JvmField val engine: NostrEngine, @JvmField val signer: SessionSigner,
    @JvmField val scope: CoroutineScope, @JvmField val lifecycle: SessionLifecycle,
)

class UploadAuthorizer(@JvmField val settings: AppSettings, @JvmField val signer: SessionSigner)

class SearchRepository(
    @JvmField val engine: NostrEngine, @JvmField val scope: CoroutineScope,
    @JvmField val reconnect: suspend () -> Unit, @JvmField val deduplicator: EventDeduplicator,
)

class ReportSender(@JvmField val engine: NostrEngine, @JvmField val outbox: SessionOutbox, @JvmField val subscriptions: SessionSubscriptions)

class ScopeWatcher(@JvmField val scope: CoroutineScope)

/** The in-app badges (unread items) the shell shows; logout empties them. */
object NotificationBadges {
    @JvmField val state = MutableStateFlow<List<String>>(emptyList())
}

/** Reads the account's follows; false while they can't be had. */
class FollowListSync(
    @JvmField val tabs: FeedTabsStore,
    @JvmField val pubkey: String,
    @JvmField val relayLists: RelayListPublisher,
    @JvmField val graph: SessionFollowGraph,
    @JvmField val hints: HintFlags,
    private val fetch: suspend () -> Set<String>?,
) {
    suspend fun run(): Boolean = runCatching { fetch() }.getOrNull() != null
}
