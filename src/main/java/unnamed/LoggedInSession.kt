/*
 * One logged-in account's session as SessionManager.buildSession wires it: the account, its signer
 * and engine, and every per-account part, in the order buildSession passes them.
 */
package unnamed

import com.melneno.nostr.NostrEngine

class LoggedInSession(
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
)

/** The session's feed tabs store by the name SessionManager.syncFollowList casts to. */
typealias FeedTabsStoreImpl = FeedTabsStore
