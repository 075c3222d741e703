/*
 * One logged-in account's session as SessionManager.buildSession wires it: the account, its signer
 * and engine, and every per-account part, in the order buildSession passes them.
 */
package unnamed

import com.melneno.nostr.NostrEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class LoggedInSession(
    @JvmField val pubkey: String,
    @JvmField val signer: SessionSigner,
    @JvmField val engine: NostrEngine,
    @JvmField val profiles: SessionProfiles,
    @JvmField val composer: PostComposer,
    @JvmField val publisher: Publisher,
    @JvmField val relaySets: RelaySetRepository,
    @JvmField val relayLists: RelayListPublisher,
    @JvmField val events: SessionEvents,
    @JvmField val threads: ThreadRepository,
    @JvmField val feed: FeedRepository,
    @JvmField val relaySetMonitor: RelaySetMonitor,
    @JvmField val messages: DirectMessageRepository,
    @JvmField val uploadAuth: UploadAuthorizer,
    @JvmField val search: SearchRepository,
    @JvmField val router: RelayRouter,
    @JvmField val supervisor: ConnectionSupervisor,
    @JvmField val database: AccountDatabase?,
    @JvmField val connector: SessionRelayConnector,
    @JvmField val reports: ReportSender,
    @JvmField val followGraph: SessionFollowGraph,
    @JvmField val mutes: MuteRepository,
    @JvmField val media: MediaPipeline,
    @JvmField val scopeWatcher: ScopeWatcher,
    @JvmField val publishTracker: PublishTracker,
    @JvmField val flushPublishes: suspend () -> Unit,
    @JvmField val followSync: SessionFollowSync,
    @JvmField val syncScheduler: SyncScheduler,
    @JvmField val notifications: NotificationRepository,
    @JvmField val lists: ListRepository,
    @JvmField val feedSnapshots: FeedSnapshotStore,
    @JvmField val listSnapshots: ListSnapshotStore,
    @JvmField val blobCache: BlobCache,
    @JvmField val lifecycle: SessionLifecycle,
    @JvmField val syncMarks: JsonMarkFile,
    @JvmField val relaySeen: JsonMarkFile,
    @JvmField val outbox: SessionOutbox?,
    @JvmField val subscriptions: SessionSubscriptions?,
) {
    /** The key the account's device-stored secrets are filed under (its pubkey). */
    @JvmField val storageKey: String = pubkey

    /** The signer that holds the account's keys. */
    @JvmField val keyProvider: SessionSigner = signer

    /** The account's relay list as the engine uses it. */
    @JvmField val relayStore: SessionRelayStore = SessionRelayStore(engine)

    /** Which of the account's relays are connected and which are still connecting. */
    @JvmField val relayState: SessionRelayState = SessionRelayState(engine)
}

/** The relays the engine uses, read again each time its connection state changes and while collected. */
class SessionRelayStore(private val engine: NostrEngine) {
    fun relaysFlow(): Flow<List<String>> = engine.relayStates.pollEach { engine.currentRelays() }
}

/**
 * The account's relays by connection state, as the engine's connections are: those of its pool
 * connected now, and those still connecting (or out of reach). Read again each time the pool's
 * connection state changes and every [RELAY_POLL_MILLIS] while collected, since a relay connects
 * or drops, and relays come and go (a login's kept settings bring theirs back), without it.
 */
class SessionRelayState(private val engine: NostrEngine) {
    @JvmField val connected: Flow<List<String>> =
        engine.relayStates.pollEach { engine.relayManager.connectedRelays() }

    @JvmField val pending: Flow<List<String>> =
        engine.relayStates.pollEach { engine.currentRelays() - engine.relayManager.connectedRelays().toSet() }
}

private const val RELAY_POLL_MILLIS = 1_000L

/**
 * [read] each time [this] changes and every [RELAY_POLL_MILLIS] in between, as it changes; empty
 * once the engine is gone (a closed session).
 */
@OptIn(ExperimentalCoroutinesApi::class)
private fun StateFlow<Boolean>.pollEach(read: suspend () -> List<String>): Flow<List<String>> =
    flatMapLatest {
        flow {
            while (true) {
                emit(runCatching { read() }.getOrDefault(emptyList()))
                delay(RELAY_POLL_MILLIS)
            }
        }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)

/** The session's feed tabs store by the name SessionManager.syncFollowList casts to. */
typealias FeedTabsStoreImpl = FeedTabsStore
