/*
 * Account: the logged-in session as the older view models read it (the list editor and the list
 * screen, the profile screen, the notifications screen): the same session SessionManager built,
 * with the per-account stores those view models take under their names, each made over the
 * session part that holds what it needs. SessionManager.currentSession() hands out one Account
 * per logged-in session.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class Account(
    /** The session this account view was made over. */
    @JvmField val session: LoggedInSession,
    sendGate: () -> NetworkState?,
) : LoggedInSession(
    session.pubkey, session.signer, session.engine, session.profiles, session.composer, session.publisher,
    session.relaySets, session.relayLists, session.events, session.threads, session.feed, session.relaySetMonitor,
    session.messages, session.uploadAuth, session.search, session.router, session.supervisor, session.database,
    session.connector, session.reports, session.followGraph, session.mutes, session.media, session.scopeWatcher,
    session.publishTracker, session.flushPublishes, session.followSync, session.syncScheduler, session.notifications,
    session.lists, session.feedSnapshots, session.listSnapshots, session.blobCache, session.lifecycle,
    session.syncMarks, session.relaySeen, session.outbox, session.subscriptions,
) {
    /** The session's coroutine scopes: appScope lives as long as the session. */
    @JvmField val scopes = AccountScopes(session.lifecycle.scope)

    /** The relays of the pool when the account view was made (trimmed urls). */
    private val poolRelays: List<String> = session.engine.relayManager.activeUrls.toList()

    /**
     * The account's people lists (kind 30000) over the session's relay client: read from and
     * published to the pool's relays. Another author's lists are looked up on those relays too
     * (the per-author outbox lookup stays off: the session keeps no store of other authors' relays).
     */
    @JvmField val eventRepository = EventRepository(
        session.engine.relayManager,
        session.signer as AccountKeys,
        object : CacheStore {
            override suspend fun loadRelays(pubkey: String): List<String> = emptyList()
        },
        poolRelays,
        null,
        session.lifecycle.scope,
        DebugListWriteLog,
        RelaySubscriptionCache(session.engine.relayManager),
        LockFactory { false },
    )

    /** The session's relay client (the engine's relay manager). */
    @JvmField val relayManager: RelayManager = session.engine.relayManager

    /** The follow graph (profiles, followers, follows) from kind-3 lists, without muted authors. */
    @JvmField val profileRepository: FollowGraph =
        TipFetcher(session.engine.relayManager, MutedAuthors { session.mutes.muted.value })

    /** The profiles of other accounts, fetched from the pool's relays. */
    @JvmField val noteRepository = ProfileStore(session.engine.relayManager, poolRelays)

    /** The account's settings (the feed's settings store). */
    @JvmField val settingsRepository: SettingsRepository = session.feed.settings

    /** The account's relays for reading and writing: the pool's relays when the view was made. */
    @JvmField val relayList = RelayList(poolRelays, poolRelays)

    /**
     * Whether sends may go out now (Tor ready when Tor is required): the app's send gate, which
     * SessionManager was handed by the app graph.
     */
    @JvmField val relayPool: NetworkState = object : NetworkState {
        override val sendAllowed: StateFlow<Boolean>
            get() = (sendGate() ?: error("SessionManager.networkState was not set by the app graph")).sendAllowed
    }

    /** The notifications screen's store: its loads run in the session's scope, one at a time per key. */
    @JvmField val notificationStore = ChannelTracker(
        session.lifecycle.scope,
        Throttler(session.lifecycle.scope, 60L) { System.currentTimeMillis() / 1000 },
    )
}

/** The coroutine scopes of an account's session. */
class AccountScopes(@JvmField val appScope: CoroutineScope)
