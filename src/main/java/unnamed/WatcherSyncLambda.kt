/*
 * Runs one of two suspend jobs, chosen by which constructor built the object. The five-argument
 * form starts a session fetch and an others fetch lazily in the caller's scope, giving each a
 * getter for the other's Deferred, and then reports whether either one saw an event. The
 * six-argument form checks a watcher's pubkey against its advertised info and announces it,
 * rolling back if either step fails. It then stores the view key and registration, releases the
 * old watcher, applies relays and publishes the result to the view model's UI state. Fields that
 * belong to the other form stay null, so invoke depends on kind matching the constructor.
 */
package unnamed

import com.melneno.tips.watcher.WatcherInfo
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Filter

public class WatcherSyncLambda : suspend (CoroutineScope) -> Any {
    /**
     * Zero selects fetchFirst and any other value selects sync. Only the constructors set it.
     */
    private val kind: Byte

    private val sessionHandle: SessionHandle?
    private val timeout: Duration?
    private val options: FetchOptions?
    private val filter: Filter?
    private val eventSink: EventSink?

    private val viewModel: WatcherSetupViewModel?
    private val account: MoneroAccount?
    private val viewKey: ByteArray?
    private val info: WatcherInfo?
    private val enabled: Boolean
    private val startedAt: Long?

    constructor(
        viewModel: WatcherSetupViewModel,
        account: MoneroAccount,
        viewKey: ByteArray,
        info: WatcherInfo,
        enabled: Boolean,
        startedAt: Long?,
    ) {
        kind = 1
        this.viewModel = viewModel
        this.account = account
        this.viewKey = viewKey
        this.info = info
        this.enabled = enabled
        this.startedAt = startedAt
        sessionHandle = null
        timeout = null
        options = null
        filter = null
        eventSink = null
    }

    /**
     * sessionHandle may be null, and fetchFirst then waits for the full timeout.
     */
    constructor(
        sessionHandle: SessionHandle?,
        timeout: Duration,
        options: FetchOptions,
        filter: Filter,
        eventSink: EventSink,
    ) {
        kind = 0
        this.sessionHandle = sessionHandle
        this.timeout = timeout
        this.options = options
        this.filter = filter
        this.eventSink = eventSink
        viewModel = null
        account = null
        viewKey = null
        info = null
        enabled = false
        startedAt = null
    }

    /**
     * The result is a Boolean from fetchFirst or Unit from sync, which is why the return type is
     * Any.
     */
    override suspend fun invoke(scope: CoroutineScope): Any =
        when (kind.toInt()) {
            0 -> fetchFirst(scope)
            else -> sync()
        }

    private suspend fun fetchFirst(scope: CoroutineScope): Boolean {
        // Both fetch lambdas share this flag. It is read last, so an event still counts when
        // neither Deferred returns true.
        val gotEvent = AtomicBoolean(false)
        val limit = timeout!!
        // With a session, wait no longer than its own limit when that is shorter.
        val waitFor = if (sessionHandle == null) {
            limit
        } else {
            val maxWait = options!!.maxWait
            // For example, a 10 s timeout with a 3 s maxWait gives 3 s, while a null or 15 s
            // maxWait gives 10 s.
            if (maxWait != null && maxWait < limit) maxWait else limit
        }

        lateinit var session: Deferred<Boolean>
        lateinit var others: Deferred<Boolean>
        // Both start lazily so that each can reach the other's handle.
        session = scope.async(
            start = CoroutineStart.LAZY,
            block = SessionFetchLambda(waitFor, sessionHandle, options!!, filter!!, limit, gotEvent, { others }),
        )
        others = scope.async(
            start = CoroutineStart.LAZY,
            block = OthersFetchLambda(waitFor, eventSink!!, options, sessionHandle, filter, limit, gotEvent, { session }),
        )
        // Starting after both assignments keeps either lambda from reading an uninitialized
        // lateinit handle.
        session.start()
        others.start()

        // If either Deferred failed, await rethrows its exception out of invoke.
        val fromSession = session.await()
        val fromOthers = others.await()
        return fromSession || fromOthers || gotEvent.get()
    }

    private suspend fun sync() {
        // These !! checks fail at once if the fetch constructor built this instance.
        val vm = viewModel!!
        val acct = account!!
        val key = viewKey!!
        val watcherInfo = info!!
        val clients = vm.watcherClients
        val state = vm.uiState
        val store = vm.watcherStore
        try {
            // Captured before any change, so that the rollback and the later unregister both refer
            // to the prior watcher.
            val previous = vm.currentWatcher
            val pubkey = clients.clientFor(vm.watcherUrl).fetchPubkey(acct, key)
            try {
                // The pubkey returned by the watcher must equal the one in the supplied info, or
                // setup stops before announcing.
                if (pubkey != watcherInfo.pubkey) {
                    throw WatcherMismatchException("watcher pubkey differs from /v1/info")
                }
                val announced = vm.announcer.announce(acct, WatcherRef(vm.watcherUrl, pubkey), enabled)
                if (!announced.isSuccess()) {
                    throw WatcherSetupException(WatcherSetupViewModel.ANNOUNCE_FAILED)
                }
            } catch (e: Exception) {
                // Undo the partial setup even while this coroutine is being cancelled.
                withContext(NonCancellable, RollbackLambda(vm, previous, 29))
                throw e
            }

            // Written only after the pubkey check and the announce have both succeeded.
            vm.settings.putString("monero.view_key", toHex(key))
            val address = acct.address
            val url = vm.watcherUrl
            // A TESTNET network throws here, and the outer generic catch turns that into a failed
            // state.
            val network = when (vm.network) {
                MoneroNetwork.MAINNET -> "mainnet"
                MoneroNetwork.STAGENET -> "stagenet"
                MoneroNetwork.TESTNET -> throw IllegalArgumentException("testnet is not part of the protocol")
            }
            val createdAt = vm.clock.now()
            val registration = WatcherRegistration(address, url, pubkey, network, createdAt, emptyList(), enabled)
            // Saved and committed before the old watcher is released and before current is read
            // back.
            store.save(registration)
            store.commit()

            // Releasing the old watcher is best effort.
            if (previous != null && !previous.isUnregistered() && previous.url != vm.watcherUrl) {
                try {
                    clients.unregister(previous.url)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }

            try {
                // Relay failures are also swallowed, so they never mark the setup as failed.
                vm.applyRelays(watcherInfo.relays)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }

            // Takes the first value from the store's current flow rather than the local
            // registration object.
            vm.currentWatcher = store.current.first()
            vm.onWatcherChanged()
            state.update { it.copy(status = WatcherConnected(acct.address, startedAt, enabled), error = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: WatcherSetupException) {
            // Setup errors carry their own user message, while other exceptions are mapped by
            // errorMessageOf.
            state.update { it.copy(status = WatcherFailed(acct.address, startedAt, enabled), error = e.userMessage) }
        } catch (e: Exception) {
            state.update { it.copy(status = WatcherFailed(acct.address, startedAt, enabled), error = errorMessageOf(e)) }
        }
    }
}
