/*
 * One logged-in account's session as SessionManager.buildSession wires it: the account, its signer
 * and engine, and every per-account part, in the order buildSession passes them.
 */
package unnamed

import com.melneno.nostr.NostrEngine
import kotlinx.coroutines.flow.map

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

/** The relays the engine uses, read again each time its connection state changes. */
class SessionRelayStore(private val engine: NostrEngine) {
    fun relaysFlow(): kotlinx.coroutines.flow.Flow<List<String>> = engine.relayStates.map { engine.currentRelays() }
}

/**
 * The account's relays by connection state as far as the engine reports it: it tells only
 * whether its connections are up, so all relays count as connected while they are and as pending
 * while they are not.
 */
class SessionRelayState(private val engine: NostrEngine) {
    @JvmField val connected: kotlinx.coroutines.flow.Flow<List<String>> =
        engine.relayStates.map { up -> if (up) engine.currentRelays() else emptyList() }

    @JvmField val pending: kotlinx.coroutines.flow.Flow<List<String>> =
        engine.relayStates.map { up -> if (up) emptyList() else engine.currentRelays() }
}

/** The session's feed tabs store by the name SessionManager.syncFollowList casts to. */
typealias FeedTabsStoreImpl = FeedTabsStore
