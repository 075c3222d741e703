package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import unnamed.SignerActivityState as MainActivity
import com.melneno.app.R
import unnamed.SessionUploader as MediaUploader
import com.melneno.app.session.PendingSetup
import com.melneno.nostr.nip55.Nip55
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rust.nostr.sdk.PublicKey
import unnamed.KeyValueStore as PreferenceStore
import unnamed.RelayUrls as RelayUrl
import unnamed.SessionInfo
import unnamed.SessionInfo as SavedLogin
import unnamed.SessionPrefs as LoginStore
import unnamed.SignerType as LoginKind
import unnamed.StringResource as UiText
import unnamed.SignerBridge as Clock
import com.melneno.nostr.NostrEngine
import unnamed.AccountCache as DiskCache
import unnamed.AccountSwitcher as TranslatorServiceClient
import unnamed.HintFlags as HintRepository
import unnamed.RelayConfig as UiSettings
import unnamed.SessionEvents as EventRepository
import unnamed.SessionFollowGraph as FollowGraph
import unnamed.SessionFollowSync as FollowSync
import unnamed.SessionOutbox as Outbox
import unnamed.SessionProfiles as ProfileRepository
import unnamed.SessionRelayConnector as RelayConnector
import unnamed.SessionStatus as SessionState
import unnamed.SessionSubscriptions as SubscriptionManager

/**
 * Builds, restores and tears down the logged-in session and publishes its state.
 */
class SessionManager(
    @JvmField val context: Context,
    private val loginStore: LoginStore,
    private val nostrStorage: NostrStorage,
    @JvmField val preferenceStore: PreferenceStore,
    private val clock: Clock,
    private val appSettings: AppSettings,
    private val settingsRepository: SettingsRepository,
    private val profileSource: ProfileSource,
    private val hintRepository: HintRepository,
    private val uiSettings: UiSettings,
    private val diskCache: DiskCache,
    private val localStore: LocalStore,
    private val relayDirectory: RelayDirectory,
    private val feedTabsStore: FeedTabsStore,
    private val listStore: ListStore,
) {

    private val _state = MutableStateFlow<SessionState>(SessionPending)
    val state: StateFlow<SessionState> = _state.asStateFlow()
    private val mutex = Mutex()
    private val keyFiles = KeyFileStore(context.noBackupFilesDir)

    /** The account role of TranslatorServiceClient; it registers itself when built over this manager. */
    var accountSwitcher: TranslatorServiceClient? = null

    /**
     * The encrypted backup a logout keeps the account's settings in (RefreshTask), built by the app
     * graph; the account's next activation brings them back.
     */
    var settingsBackup: SettingsStore? = null

    /** The saved accounts, from the login store. */
    val accounts: Flow<List<SessionInfo>> get() = loginStore.accounts

    /**
     * The logged-in session as the Account view the Java view models read it through (one per
     * session); fails when nobody is logged in. Java calls it currentSession(); Kotlin callers keep
     * the currentSession extension (ProfileSearchSession.kt), which gives the LoggedInSession itself.
     */
    @JvmName("currentSession")
    fun sessionAccount(): Account = currentAccount()

    /** The logged-in session's Account view, made on first use; fails when nobody is logged in. */
    fun currentAccount(): Account {
        val session = (_state.value as? SessionLoggedIn)?.session ?: error("no session")
        synchronized(this) {
            accountView?.takeIf { it.session === session }?.let { return it }
            return Account(session, { networkState }, { SettingReads.flag(uiSettings.store, "ui.client_tag", false).first() },
                { SettingReads.number(uiSettings.store, "ui.pow_bits", 8).first() })
                .also { accountView = it }
        }
    }

    /** The Account view of the logged-in session, made on first use. */
    private var accountView: Account? = null

    /**
     * The app's send gate (sends wait for Tor while Tor is required), which the app graph hands
     * over; the Account views' relayPool reads it.
     */
    @Volatile
    @JvmField
    var networkState: NetworkState? = null

    /** The NIP-55 bridge that signer requests go out through and activity results come back to. */
    val signerBridge: Clock get() = clock

    /** Moves the session to the saved account [pubkey]; without an account switcher nothing moves. */
    suspend fun switchAccount(pubkey: String): SwitchResult = accountSwitcher?.switchTo(pubkey) ?: SwitchFailed

    /** Publishes [session] as the logged-in session and starts its background work. */
    suspend fun activate(session: LoggedInSession) {
        // The state must show the session before the relay refresh starts, because
        // refreshRelayList reads the state and returns false when no session is logged in.
        var restored = false
        settingsBackup?.let { backup -> quietly { restored = backup.restoreOnce(session.signer) } }
        _state.value = SessionLoggedIn(session)
        val pubkey = session.pubkey
        // The relays a logout's kept settings brought back are the account's: the session, built
        // on the settings active before the restore (none, after that logout), connects to them.
        if (restored) quietly { nostrStorage.relaysOf(pubkey).takeIf { it.isNotEmpty() }?.let { connectTo(session, it) } }
        quietly { loginStore.setLastPubkey(pubkey) }
        // The session was built on the relays of the settings active before it; they become the
        // account's own where it has none, which its restore at the next start reads.
        quietly { nostrStorage.keepRelays(pubkey, session.engine.currentRelays()) }
        quietly { keyFiles.refresh() }
        // Launched rather than called directly because every caller of activate holds the mutex,
        // and applyRelays takes it again. The launched work waits until the login lock is
        // released.
        session.engine.scope.launch { refreshRelayList() }
        // A new account's setup (profile, relays, DM relays, follows) goes out once its session runs.
        session.engine.scope.launch {
            quietly { publishPendingSetup(session, loginStore, nostrStorage.store) }
            // Then the account's published message relays (kind 10050) are kept where none are set
            // (a new account's setup set its own).
            quietly { keepPublishedDmRelays(session, nostrStorage.store) }
        }
        // The account's sent tips turn arrived as their receipts come in.
        session.engine.scope.launch { quietly { TipArrivals.watch(currentAccount(), appSettings) } }
        // The account's name and picture go with its saved login as its profile comes (the Account
        // page's other accounts and the account switcher show them).
        session.engine.scope.launch { quietly { session.profiles.flowOf(pubkey).collect { loginStore.keepProfile(pubkey, it) } } }
    }

    /** Re-reads the account's relay list and applies its valid relays; false when nothing was applied. */
    suspend fun refreshRelayList(): Boolean {
        val session = (_state.value as? SessionLoggedIn)?.session ?: return false
        val relayList = session.engine.fetchRelayList(true) ?: return false
        // Read and write relays are merged, duplicates and invalid urls are dropped, and an empty
        // result leaves the stored list untouched.
        val relays = (relayList.read + relayList.write).distinct().filter { RelayUrl.isValid(it) }
        if (relays.isEmpty()) return false
        applyRelays(relays)
        return true
    }

    /** Stores [relays] and brings the running engine's relay set in line with them. */
    suspend fun applyRelays(relays: List<String>) {
        mutex.withLock {
            // The list is saved even when nobody is logged in. Returning from inside withLock
            // still releases the mutex.
            nostrStorage.saveRelays(relays)
            val session = (_state.value as? SessionLoggedIn)?.session ?: return
            connectTo(session, relays)
        }
    }

    /** Brings [session]'s engine's relay set in line with [relays]. */
    private suspend fun connectTo(session: LoggedInSession, relays: List<String>) {
        val current = session.engine.currentRelays()
        // Only the difference is changed. With current [a, b] and wanted [b, c], a is removed,
        // c is added, and b stays connected.
        session.engine.removeRelays(current - relays.toSet())
        session.engine.addRelays(relays - current.toSet())
        session.engine.connect()
        val supervisor = session.supervisor
        supervisor.stop()
        supervisor.start()
    }

    /** Runs [block], ignoring any failure other than cancellation. */
    suspend fun quietly(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // a failed step must not stop the steps after it
        }
    }

    /** Wipes the previously saved account when it differs from [pubkey]. */
    suspend fun clearPreviousAccount(pubkey: String) {
        val saved = loginStore.savedLogin.first()
        if (saved == null || saved.pubkey == pubkey) return
        quietly { loginStore.forget(saved) }
        // wipeAccount sets the state to logged out, so the state briefly reads logged out until
        // the new session is activated.
        wipeAccount(saved.pubkey)
    }

    /** Removes the stored key and all account data, then reports the user as logged out. */
    suspend fun wipeAccount(pubkey: String?) {
        // These two steps are not wrapped in quietly. If either fails, the wipe stops here and the
        // state is not changed to logged out.
        preferenceStore.remove("nsec")
        loginStore.dataStore.edit { it.clear() }
        // Per-account stores are cleared only when the pubkey is known. The global clears below
        // run either way.
        if (pubkey != null) {
            quietly { appSettings.clear(pubkey) }
            quietly { settingsRepository.clear(pubkey) }
            quietly { profileSource.clear(pubkey) }
            quietly { hintRepository.clear(pubkey) }
            quietly { uiSettings.clear(pubkey) }
            quietly { diskCache.clear(pubkey) }
            quietly { localStore.clear(pubkey) }
            quietly { relayDirectory.clear(pubkey) }
            quietly(ClearDataLambda(this, pubkey, null, 1) as suspend () -> Unit)
        }
        quietly { hintRepository.clear() }
        quietly { feedTabsStore.clear() }
        quietly { listStore.clear() }
        quietly { nostrStorage.clear() }
        if (pubkey != null) {
            quietly { File(context.filesDir, pubkey).deleteRecursively() }
        }
        quietly { keyFiles.clear() }
        quietly { loginStore.clear() }
        quietly { profileSource.clear() }
        quietly { diskCache.trim() }
        // The logged-out state is published only after every clear step has run.
        _state.value = SessionLoggedOut(null)
    }

    suspend fun loginWithNsec(input: NsecInput, setup: PendingSetup?) {
        mutex.withLock {
            try {
                startLocalSession(LocalSigner(input.nsec), setup)
            } catch (e: Exception) {
                // NonCancellable makes sure the stored key is still removed when the caller was
                // cancelled. The catch covers cancellation too, so a cancelled login also drops
                // the key.
                withContext(NonCancellable) { preferenceStore.remove("nsec") }
                throw e
            }
        }
    }

    /** Adds valid, normalized relay urls to the stored list and publishes it when the account has none. */
    suspend fun mergeRelays(urls: List<String>) {
        val stored = nostrStorage.relays().first()
        val cleaned = urls.map { it.trim().trimEnd('/') }
            .filter { RelayUrl.isValid(it) && RelayPolicy.isAllowed(it) }
        // Stored entries keep their order first. The comparison below is order-sensitive, so
        // nothing is applied when no new url was added.
        val merged = (stored + cleaned).distinct()
        if (merged != stored) {
            applyRelays(merged)
        }
        val session = (_state.value as? SessionLoggedIn)?.session ?: return
        // Publishes only when fetchRelayList(false) returns null. A failed publish is ignored.
        if (session.engine.fetchRelayList(false) != null) return
        runCatching {
            session.relayLists.engine.publish(RelayListPublisher.buildEvent(merged))
        }
    }

    suspend fun loginWithExternalSigner(pubkey: String, signerPackage: String) {
        mutex.withLock {
            // Drops any key left over from a local login before the external signer takes over.
            quietly { preferenceStore.remove("nsec") }
            clearPreviousAccount(pubkey)
            quietly { keyFiles.prepare(pubkey) }
            val session = buildSession(ExternalSigner(context, signerPackage, pubkey, clock))
            // The login is saved only after the session was built. If saving fails, initSession
            // shuts the session down and activate is never reached.
            initSession(session) { loginStore.saveExternal(pubkey, signerPackage) }
            activate(session)
        }
    }

    suspend fun switchToLocalKey(signer: LocalSigner) {
        mutex.withLock {
            quietly { keyFiles.store(signer) }
            startLocalSession(signer, null)
        }
    }

    /**
     * Takes no lock itself. Callers must already hold the mutex, and they cannot let this take it
     * again, since the mutex does not allow re-entry.
     */
    suspend fun startLocalSession(signer: LocalSigner, setup: PendingSetup?) {
        clearPreviousAccount(signer.pubkey)
        preferenceStore.putString("nsec", signer.nsec)
        quietly { keyFiles.prepare(signer.pubkey) }
        val session = buildSession(signer)
        initSession(session) { loginStore.saveLocal(signer.pubkey, setup) }
        activate(session)
    }

    suspend fun signOut() {
        mutex.withLock {
            // NonCancellable lets the logout finish even if the caller is cancelled partway
            // through.
            withContext(NonCancellable) { logout() }
        }
    }

    /** Stops the current session, resets shared UI state and wipes the account. */
    suspend fun logout() {
        val session = (_state.value as? SessionLoggedIn)?.session
        // The finally block makes sure shared state is reset and the account is wiped even if
        // stopping the supervisor or disconnecting throws.
        try {
            if (session != null) {
                quietly { hintRepository.flush(session.pubkey) }
            }
            session?.supervisor?.stop()
            session?.subscriptions?.let { subscriptions ->
                quietly { subscriptions.stop() }
            }
            session?.engine?.disconnect()
        } finally {
            NotificationBadges.state.value = emptyList()
            quietly { relayDirectory.clear() }
            quietly { localStore.clear() }
            quietly { uiSettings.reset() }
            MainActivity.pendingSignerRequest.value = null
            MainActivity.signerBusy.value = false
            if (session != null) {
                quietly { session.syncScheduler.stop() }
                quietly { loginStore.forget(session.pubkey) }
                quietly { session.media.cancelAll() }
                quietly { session.feedSnapshots.save() }
                quietly { session.listSnapshots.save() }
                quietly { session.followSync.stop() }
                quietly { session.syncMarks.flush() }
                quietly { session.relaySeen.flush() }
                quietly { session.database?.close() }
            }
            // Runs last so that the flushes and saves above happen before the data is removed. It
            // also sets the state to logged out.
            wipeAccount(session?.pubkey)
        }
    }

    suspend fun applyAccountUpdate(update: AccountUpdate) {
        // Does nothing when logged out. Unlike the steps above it, a failure in outbox.flush is
        // passed on to the caller.
        val session = (_state.value as? SessionLoggedIn)?.session ?: return
        val subscriptions = session.subscriptions
        if (subscriptions != null) {
            quietly { subscriptions.resubscribe() }
        }
        quietly { session.engine.apply(update) }
        session.outbox?.flush(true)
    }

    /** Runs [block] for a freshly built session; on failure shuts the session down and rethrows. */
    suspend fun initSession(session: LoggedInSession, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            // The supervisor and subscriptions are stopped before the engine disconnects and the
            // database closes. The original exception is then rethrown, including a cancellation.
            Cleanup.runAll(
                { session.supervisor.stop() },
                { session.subscriptions?.stop() },
                { session.engine.disconnect() },
                { session.database?.close() },
            )
            throw e
        }
    }

    /** Closes the current session without touching stored data; the state becomes [closed]. */
    suspend fun closeSession(closed: SessionState = SessionPending) {
        // Unlike logout, the saved login and data are kept. Going back to SessionPending lets
        // restore() rebuild the session, because restore only returns early when a session is
        // logged in.
        mutex.withLock {
            val session = (_state.value as? SessionLoggedIn)?.session ?: return
            // Not guarded. If stopping fails, the remaining steps are skipped and the state stays
            // logged in.
            session.supervisor.stop()
            runCatching { session.subscriptions?.stop() }
            runCatching { session.engine.disconnect() }
            runCatching { session.database?.close() }
            _state.value = closed
        }
    }

    /**
     * Reports nobody logged in while no session runs, keeping the saved logins and their data: an
     * account switch passes through it (AccountSessions.reload), so the shell goes home between
     * the two accounts.
     */
    fun settleLoggedOut() {
        if (_state.value !is SessionLoggedIn) _state.value = SessionLoggedOut(null)
    }

    /** Asks the external signer which key it holds and compares it with the session's. */
    suspend fun signerStatus(): Any {
        // Local signers have no external key to compare, so they are not applicable.
        val session = (_state.value as? SessionLoggedIn)?.session ?: return SignerNotApplicable
        if (session.signer !is ExternalSigner) return SignerNotApplicable
        val (approved, data) = clock.request(Nip55.publicKeyRequest())
        val pubkey = session.pubkey
        val result = Nip55.parsePublicKeyResult(approved, data)
        // Any result that is not a PublicKeyResult, such as a denied or unreadable reply, counts
        // as unavailable.
        if (result is PublicKeyResult) {
            if (result.pubkey == pubkey) {
                return SignerMatches
            }
            return SignerMismatch
        }
        return SignerUnavailable
    }

    /**
     * Throws IllegalStateException when no session is logged in.
     */
    fun requireSession(): LoggedInSession =
        (_state.value as? SessionLoggedIn)?.session ?: error("not logged in")

    /** Restores the saved login, if any, unless a session is already active. */
    suspend fun restore() {
        mutex.withLock {
            if (_state.value is SessionLoggedIn) return
            try {
                // A missing saved login gives a plain logged-out state. Any other failure becomes
                // logged out with RESTORE_FAILED, but cancellation is still rethrown.
                val saved = loginStore.savedLogin.first()
                if (saved == null) {
                    _state.value = SessionLoggedOut(null)
                    return
                }
                val signer = signerFor(saved)
                // A login whose signer cannot be rebuilt is wiped rather than retried.
                if (signer == null) {
                    wipeAccount(saved.pubkey)
                    return
                }
                val session = buildSession(signer)
                _state.value = SessionLoggedIn(session)
                val pubkey = signer.pubkey
                quietly { loginStore.setLastPubkey(pubkey) }
                // Launched for the same reason as in activate: calling refreshRelayList here would
                // try to take the mutex this block already holds.
                session.engine.scope.launch { refreshRelayList() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.value = SessionLoggedOut(RESTORE_FAILED)
            }
        }
    }

    /** Syncs the follow list of [pubkey]; a failed attempt is retried once after 30 seconds. */
    suspend fun syncFollowList(
        engine: NostrEngine,
        pubkey: String,
        relayLists: RelayListPublisher,
        followGraph: FollowGraph,
    ) {
        (feedTabsStore as FeedTabsStoreImpl).tabsFor(pubkey) ?: return
        val key = PublicKey.parse(pubkey)
        val sync = FollowListSync(feedTabsStore, pubkey, relayLists, followGraph, hintRepository) {
            engine.fetchFollows(key)
        }
        // Only one retry is made. Its result is ignored, and the 30000 ms delay can be cancelled.
        if (sync.run()) return
        delay(30000L)
        sync.run()
    }

    /**
     * Returns null for a local login with no stored or unparseable nsec, and for an external login
     * with no signer package.
     */
    fun signerFor(saved: SavedLogin): SessionSigner? {
        when (saved.signerType) {
            LoginKind.LOCAL -> {
                val nsec = preferenceStore.getString("nsec")
                if (nsec != null) {
                    return try {
                        LocalSigner(nsec)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            LoginKind.AMBER -> {
                val signerPackage = saved.amberPackage
                if (signerPackage != null) {
                    return ExternalSigner(context, signerPackage, saved.pubkey, clock)
                }
            }
        }
        return null
    }

    /** Opens the engine for [signer] and wires up every per-account component. */
    suspend fun buildSession(signer: SessionSigner): LoggedInSession {
        // This is the same directory that wipeAccount deletes for this pubkey.
        val dataDir = context.filesDir.resolve(signer.pubkey)
        dataDir.mkdirs()
        val path = dataDir.absolutePath
        val relays = nostrStorage.relays().first()
        val engine = withContext(Dispatchers.IO) {
            NostrEngine(path, signer, Dispatchers.IO, relays)
        }
        try {
            engine.connect()
        } catch (e: Exception) {
            engine.disconnect()
            throw e
        }
        val scope = engine.scope
        val lifecycle = SessionLifecycle(scope)
        // Opened before the try so the catch below can close it. Any later failure both closes it
        // and disconnects the engine.
        val database = AccountDatabase(context, signer.pubkey)
        try {
            val events = EventRepository(engine, lifecycle)
            val subscriptions = SubscriptionManager(engine)
            val router = RelayRouter(engine, subscriptions)
            val outbox = Outbox(engine, router, subscriptions) { hintRepository.flush(signer.pubkey) }
            scope.launch { outbox.start(subscriptions) }
            val blobCache = BlobCache(keyFiles)
            val defaultKinds = EventKinds.DEFAULT
            val notifications = NotificationRepository(engine, signer, router, defaultKinds, blobCache, scope, lifecycle)
            val lists = ListRepository(engine, signer, listStore, defaultKinds, scope, lifecycle)
            val relayLists = RelayListPublisher(
                engine,
                RelayRouter.DEFAULT_RELAYS,
                { nostrStorage.relays().first() },
                { refreshRelayList() },
            )
            val connector = RelayConnector(engine, router)
            val authenticator = RelayAuthenticator(engine)
            val supervisor = ConnectionSupervisor(
                authenticator,
                connector,
                database,
                hintRepository,
                relayLists,
                engine::attachTemporary,
                engine::detachTemporary,
                engine.relayStates,
                scope,
                engine::eventById,
                engine.authOkEvents,
                engine::authOkSeq,
                engine.authRejectionEvents,
                engine::authRejection,
                lifecycle,
            )
            supervisor.start()
            val followSync = FollowSync(engine, signer, scope, lifecycle)
            scope.launch { followSync.run() }
            // The account's feed tabs (its pinned lists and their order, kind 30078) are read back
            // from its relays, so a login on another device shows the tabs pinned there.
            scope.launch {
                quietly {
                    FeedTabsSync(engine.relayManager, signer as AccountKeys, feedTabsStore, engine.currentRelays(), scope, DebugListWriteLog)
                        .refreshTabs()
                }
            }
            val profiles = ProfileRepository(engine) { followSync.follows.value }
            val relaySets = RelaySetRepository(engine, RelaySetRepository.DEFAULT_SETS)
            val threads = ThreadRepository(engine, events)
            val feed = FeedRepository(threads, relaySets, settingsRepository, scope, followSync.follows, signer.pubkey, lifecycle)
            val followGraph = FollowGraph(engine, profiles)
            val syncMarks = JsonMarkFile(File(dataDir, "sync-marks.json"))
            val relaySeen = JsonMarkFile(File(dataDir, "relay-seen.json"))
            scope.launch { relaySeen.restoreInto(engine) }
            val syncScheduler = SyncScheduler(engine, scope, lifecycle, syncMarks)
            scope.launch { syncScheduler.run() }
            val deduplicator = EventDeduplicator()
            val mutes = MuteRepository(engine, deduplicator)
            scope.launch { followGraph.watch(mutes) }
            val uploader = MediaUploader(appSettings, signer)
            // Eagerly starts collecting at once. The fixed url is used until the disk cache emits
            // a value.
            val mediaServer = diskCache.mediaServerUrl.stateIn(scope, SharingStarted.Eagerly, "https://media.app.example")
            val publishTracker = PublishTracker(
                mediaServer,
                { profiles.refresh(signer.pubkey) },
                { relaySets.sync(signer.pubkey, nostrStorage) },
                { uploader.cancelAll() },
                { feedTabsStore.load(signer.pubkey) },
                { relaySets.publish(signer.pubkey) },
            )
            val publisher = Publisher(engine, outbox, 4)
            val mediaResolver = MediaResolver(context.contentResolver)
            val media = MediaPipeline(
                mediaResolver,
                uploader,
                diskCache,
                scope,
                publishTracker::published,
                ImageCompressor(context),
            )
            scope.launch { lifecycle.whenActive { media.resumePending(signer) } }
            val feedSnapshots = FeedSnapshotStore(File(dataDir, "feed-snapshot.json"), Dispatchers.IO)
            // List snapshots live under noBackupFilesDir, not in the account's data directory.
            val listSnapshots = ListSnapshotStore(
                File(context.noBackupFilesDir.resolve(signer.pubkey), "list-snapshots"),
            )
            val pubkey = signer.pubkey
            val composer = PostComposer(engine, publisher, outbox)
            val relaySetMonitor = RelaySetMonitor(engine, relaySets.sets, scope)
            val messages = DirectMessageRepository(engine, signer, scope, lifecycle)
            val uploadAuth = UploadAuthorizer(appSettings, signer)
            val search = SearchRepository(engine, scope, { engine.reconnect() }, deduplicator)
            val reports = ReportSender(engine, outbox, subscriptions)
            val scopeWatcher = ScopeWatcher(scope)
            return LoggedInSession(
                pubkey, signer, engine, profiles, composer, publisher, relaySets, relayLists, events, threads,
                feed, relaySetMonitor, messages, uploadAuth, search, router, supervisor, database,
                connector, reports, followGraph, mutes, media, scopeWatcher, publishTracker,
                { publishTracker.flush() }, followSync, syncScheduler, notifications, lists, feedSnapshots,
                listSnapshots, blobCache, lifecycle, syncMarks, relaySeen, outbox, subscriptions,
            )
        } catch (e: Exception) {
            Cleanup.runAll(
                { database.close() },
                { engine.disconnect() },
            )
            throw e
        }
    }

    companion object {
        @JvmField
        val RESTORE_FAILED = UiText(R.string.session_restore_failed, emptyArray<Any>().toList())
    }
}
