/*
 * Handles both account switching and a bound remote translation service, with each untyped field
 * holding a different object depending on which constructor built the instance. In the account
 * role, addAccount, switchTo, activate and removeAccount first pass checkReady, then move the
 * session manager and data stores to a new pubkey, stop and start sessions, and roll back to the
 * previous account on failure. When a running session is replaced, the new pubkey is emitted on a
 * one-slot shared flow. In the translation role, translate runs one request at a time under a
 * mutex, binds lazily through bindTranslationService, calls callRemote, and lets an idle timer
 * unbind afterwards. The binding state (connection, binder, death recipient, handle, pending
 * callback) is read and written under the instance lock and cleared together by unbindService.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.os.SystemClock
import com.melneno.app.MainActivity
import com.melneno.app.work.BackgroundCheckWorker
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AccountSessions as SessionManager
import unnamed.AccountSettingsStore as AccountDataStores
import unnamed.KeyValueStore as SecureStorage
import unnamed.LoggedInSession as Session
import unnamed.SessionInfo as Account
import unnamed.SessionPrefs as AccountStore
import unnamed.SessionRunStatus as SessionStatus
import unnamed.SettingsKeys as Presets
import unnamed.SignerType as AccountType
import unnamed.TranslationText as TranslatedText
import unnamed.TranslatorIdleTimer as IdleTimer

// One class serves two roles: switching accounts and talking to the translation service.
// Each field holds the object of whichever role the instance was created for.
@Suppress("UNCHECKED_CAST")
class TranslatorServiceClient : AccountSwitcher {
    /**
     * Holds the AccountStore in the account role and the Android Context in the translation role.
     */
    val context: Any
    /**
     * Holds AccountDataStores, or the CoroutineScope that the idle timer runs in.
     */
    val scope: Any
    /**
     * Holds AccountSetup, or the Mutex that lets only one translate call run at a time.
     */
    val mutex: Any
    /**
     * Holds SecureStorage, or the IdleTimer whose expiry calls unbindService.
     */
    val client: Any
    /**
     * Holds the SwitchGuard, or the current ServiceConnection, which unbindIfCurrent compares by
     * identity.
     */
    var controller: Any? = null
    /**
     * Holds the SessionManager, or the service IBinder that is set on connection and cleared by
     * unbindService.
     */
    var binder: Any? = null
    /**
     * Holds the function passed to SettingsCopier.copy, or the pending finish callback of
     * callRemote, which notifyError takes and clears under the lock.
     */
    var listener: Function1<*, *>? = null
    /**
     * Holds the writable pubkey flow, or the death recipient linked to the service binder.
     */
    var eventFlow: Any? = null
    /**
     * Holds the read-only view of eventFlow, or the TranslationServiceInterface handle that
     * translate reuses while bound.
     */
    var events: Any? = null

    constructor(
        accountStore: AccountStore,
        dataStores: AccountDataStores,
        setup: AccountSetup,
        secureStorage: SecureStorage,
        switchGuard: SwitchGuard,
        sessions: SessionManager?,
    ) {
        context = accountStore
        scope = dataStores
        mutex = setup
        client = secureStorage
        controller = switchGuard
        binder = sessions
        listener = Presets.Companion::nextPreset
        // A replay of one plus a one-slot buffer that drops the oldest entry means tryEmit never
        // fails, and a late collector sees only the most recently switched pubkey.
        val emitter = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)
        eventFlow = emitter
        events = emitter.asSharedFlow()
        // The session manager switches accounts through this instance.
        sessions?.accountSwitcher = this
    }

    /** The saved accounts (account role). */
    val accounts get() = (context as AccountStore).accounts

    /**
     * The remaining fields start null, so the first translate has to bind.
     */
    constructor(context: Context, scope: CoroutineScope) {
        this.context = context
        this.scope = scope
        mutex = Mutex()
        // The timer unbinds the service once translations stop; translate cancels it while a
        // request runs and restarts it afterwards.
        client = IdleTimer(scope) { unbindService() }
    }

    // Runs the block and ignores any failure other than cancellation.
    suspend fun runQuietly(block: suspend () -> Unit) {
        // Cancellation is rethrown so a cancelled caller still stops; every other Exception is
        // dropped, while Errors still propagate.
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * Suspends until the bind yields a Bound handle or fails with ServiceUnavailable; every path
     * goes through resumeOnce, so whichever comes first (a connection callback or a refused
     * bindService) decides the result.
     */
    suspend fun bindTranslationService(): BindResult {
        SystemClock.elapsedRealtime()
        return suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean()
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    val handle = service?.let { TranslationServiceInterface.Stub.asInterface(it) }
                    // A null binder or interface releases this connection if it is still current
                    // and reports ServiceUnavailable.
                    if (service == null || handle == null) {
                        unbindIfCurrent(this)
                        resumeOnce(resumed, continuation, BindFailed(ServiceUnavailable))
                        return
                    }
                    // If the service process dies later, notifyError unbinds and fails any pending
                    // translation.
                    val deathRecipient = IBinder.DeathRecipient {
                        notifyError(TranslationException("Translation service died"))
                    }
                    // Binder, death recipient and handle are stored together under the instance
                    // lock so that unbindService and translate always see a consistent set.
                    synchronized(this@TranslatorServiceClient) {
                        binder = service
                        eventFlow = deathRecipient
                        events = handle
                    }
                    // A failed link is ignored; the handle is still returned, just without death
                    // notification.
                    try {
                        service.linkToDeath(deathRecipient, 0)
                    } catch (e: Throwable) {
                    }
                    resumeOnce(resumed, continuation, Bound(handle))
                }

                // Does not resume the bind continuation; instead it fails any pending translation
                // and unbinds.
                override fun onServiceDisconnected(name: ComponentName?) {
                    notifyError(TranslationException("Translation service disconnected"))
                }

                override fun onBindingDied(name: ComponentName?) {
                    unbindIfCurrent(this)
                    resumeOnce(resumed, continuation, BindFailed(ServiceUnavailable))
                }

                override fun onNullBinding(name: ComponentName?) {
                    unbindIfCurrent(this)
                    resumeOnce(resumed, continuation, BindFailed(ServiceUnavailable))
                }
            }
            // Recorded before bindService so that callbacks and cancellation can recognise this
            // connection through unbindIfCurrent.
            synchronized(this) {
                controller = connection
            }

            var bound = false
            try {
                // Binds only when the target package is installed; a SecurityException leaves
                // bound false.
                if (Packages.isInstalled(context as Context, "com.example.textservice")) {
                    val intent = Intent("com.example.textservice.ITranslationService")
                        .setPackage("com.example.textservice")
                    bound = (context as Context).bindService(intent, connection, Context.BIND_AUTO_CREATE)
                }
            } catch (e: SecurityException) {
            }
            // A missing package, a SecurityException or bindService returning false all release
            // the recorded connection and fail at once.
            if (!bound) {
                unbindIfCurrent(connection)
                resumeOnce(resumed, continuation, BindFailed(ServiceUnavailable))
            }
            // Cancelling the caller unbinds this attempt's connection only if no newer connection
            // has replaced it.
            continuation.invokeOnCancellation { unbindIfCurrent(connection) }
        }
    }

    suspend fun translate(text: String, source: String, target: String): TranslationResult {
        val idleTimer = client as IdleTimer
        // Holding the mutex across both bind and call makes a second translate wait instead of
        // binding a second time.
        return (mutex as Mutex).withLock {
            // The timer is stopped so it cannot unbind in the middle of a request; the finally
            // block restarts it even on failure or cancellation.
            idleTimer.cancel()
            try {
                // Reuses the handle from an earlier bind; if there is none, binds now, and a bind
                // failure becomes the returned result without the service being called.
                val handle = synchronized(this) { events as TranslationServiceInterface? }
                    ?: when (val bound = bindTranslationService()) {
                        is Bound -> bound.service
                        is BindFailed -> return@withLock bound.error
                    }
                SystemClock.elapsedRealtime()
                val result = callRemote(handle, text, source, target)
                SystemClock.elapsedRealtime()
                result
            } finally {
                idleTimer.restart()
            }
        }
    }

    suspend fun stopActiveSession() {
        // Reports a stopped status to any observer first, then shuts down with subscriptions
        // closed, and only then disconnects.
        val sessionController = (binder as SessionManager).sessionController
        sessionController.statusMonitor.observer?.onStatus(SessionStatus(false, null))
        sessionController.shutdown { sessionController.closeSubscriptions() }
        sessionController.disconnect()
    }

    suspend fun releaseLocalSigner(account: Account) {
        // Only LOCAL accounts have their signer forgotten, and a failure there is ignored.
        if (account.type == AccountType.LOCAL) {
            runQuietly { (binder as SessionManager).sessionController.forgetSigner(account) }
        }
    }

    fun notifyError(error: TranslationException) {
        // The callback is taken and cleared under the lock, so when both death and disconnect
        // report, the second report finds null; unbinding before invoking it makes the next
        // translate rebind.
        val callback = synchronized(this) {
            listener.also { listener = null }
        }
        unbindService()
        (callback as ((TranslationResult) -> Unit)?)?.invoke(error)
    }

    /**
     * Forgets the pubkey in the session manager, deletes its data store and both secure-storage
     * entries, and removes it from the account list last; with noAccountsLeft, the session is also
     * closed and stopped, each step ignoring failures.
     */
    suspend fun removeAccountData(pubkey: String, noAccountsLeft: Boolean) {
        val secureStorage = client as SecureStorage
        (binder as SessionManager).forget(pubkey)
        (scope as AccountDataStores).delete(pubkey)
        // Both entry names are built from StorageKeys.forPubkey, and the first matches the keyName
        // used in switchExisting.
        secureStorage.remove("nsec." + StorageKeys.forPubkey(pubkey))
        secureStorage.remove("monero.view_key." + StorageKeys.forPubkey(pubkey))
        if (noAccountsLeft) {
            runQuietly { (binder as SessionManager).closeSession() }
            runQuietly { stopActiveSession() }
        }
        (context as AccountStore).edit { accounts -> accounts.filterNot { it.pubkey == pubkey } }
    }

    suspend fun signOut(account: Account) {
        // Releases a local signer before closing the session; a closeSession failure propagates.
        releaseLocalSigner(account)
        (binder as SessionManager).closeSession()
    }

    /**
     * A known pubkey returns AlreadyActive if it is current, SwitchBlocked if the guard is locked
     * while a session runs, and otherwise goes through switchExisting; a new pubkey is set up,
     * connected, saved and made active, and any failure rolls back and is rethrown.
     */
    suspend fun addAccount(
        account: Account,
        connect: suspend () -> Session,
        afterConnect: suspend () -> Unit,
        onFailure: suspend () -> Unit,
    ): SwitchResult {
        val setup = mutex as AccountSetup
        val switchGuard = controller as SwitchGuard
        val dataStores = scope as AccountDataStores
        val accountStore = context as AccountStore
        val sessions = binder as SessionManager
        // A failed setup load returns SwitchFailed before any state is touched.
        if (!checkReady()) {
            return SwitchFailed
        }
        val pubkey = account.pubkey
        val accounts = accountStore.accounts.first()
        val current = sessions.currentSession()
        if (accounts.any { it.pubkey == pubkey }) {
            if (current != null && current.pubkey == pubkey) {
                return AlreadyActive
            }
            if (current != null && switchGuard.state.locked.value) {
                return SwitchBlocked
            }
            return switchExisting(account, afterConnect)
        }
        if (current != null && switchGuard.state.locked.value) {
            return SwitchBlocked
        }
        // Kept so the catch block can restore it; it is null when no account was active.
        val previousPubkey = accountStore.activeAccount.first()?.pubkey
        try {
            // Stays empty unless this is a first run with no account to copy settings from.
            var defaults: List<*> = emptyList<Any>()
            if (setup.isFirstRun(pubkey)) {
                // A new account takes over the settings of the previous or first account, if any.
                val sourcePubkey = previousPubkey ?: accounts.firstOrNull()?.pubkey
                // With neither a previous nor an existing account, setup supplies defaults, which
                // are applied only after the session starts.
                if (sourcePubkey == null) {
                    defaults = setup.defaults(pubkey)
                } else {
                    SettingsCopier.copy(
                        dataStores.forAccount(sourcePubkey),
                        dataStores.forAccount(pubkey),
                        listener as (String) -> String,
                    )
                }
            }
            // The order matters: point sessions at the new pubkey, stop the old session, switch
            // data stores and reload, all before connect runs on the new account's state.
            sessions.setAccount(pubkey)
            stopActiveSession()
            dataStores.select(pubkey)
            sessions.reload()
            val session = connect()
            // If saving the account fails after connecting, the new session is ended without
            // cancellation and the error reaches the outer rollback.
            try {
                afterConnect()
                // Drops any entry with the same pubkey and appends the new one, so pubkeys stay
                // unique in the list.
                accountStore.edit { list -> list.filterNot { it.pubkey == account.pubkey } + account }
                accountStore.setActive(pubkey)
            } catch (e: Throwable) {
                withContext(NonCancellable) {
                    sessions.sessionController.end(session)
                }
                throw e
            }
            // Applying defaults is best effort, but start is not wrapped, so a start failure
            // triggers the rollback.
            runQuietly { sessions.sessionController.applyDefaults(defaults) }
            sessions.sessionController.start(session)
        } catch (e: Throwable) {
            // Roll back to the account that was active before.
            withContext(NonCancellable) {
                // onFailure runs first, then the previous pubkey is restored in sessions and data
                // stores and the old session restarted, all under NonCancellable so that a
                // cancelled caller still rolls back.
                runQuietly { onFailure() }
                sessions.setAccount(previousPubkey)
                dataStores.select(previousPubkey)
                if (current != null) {
                    runQuietly { sessions.sessionController.start(current) }
                }
            }
            throw e
        }
        // Only a switch away from a running session is emitted; a first sign-in emits nothing.
        if (current != null) {
            (eventFlow as MutableSharedFlow<String>).tryEmit(pubkey)
        }
        return Switched
    }

    suspend fun checkReady(): Boolean {
        // Any Exception from load means not ready; cancellation is rethrown instead.
        try {
            (mutex as AccountSetup).load()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Activates a known account; if the key entry did not exist beforehand and activation does not
     * succeed, the entry is removed again.
     */
    suspend fun switchExisting(account: Account, afterConnect: suspend () -> Unit): SwitchResult {
        val secureStorage = client as SecureStorage
        val keyName = "nsec." + StorageKeys.forPubkey(account.pubkey)
        // A failed lookup counts as a stored key, so it is never removed afterwards.
        val hadKey = try {
            secureStorage.get(keyName) != null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            true
        }
        // A throw from afterConnect or activate removes an entry that was absent at the start,
        // without cancellation, and then rethrows.
        val result = try {
            afterConnect()
            activate(account)
        } catch (e: Throwable) {
            withContext(NonCancellable) {
                if (!hadKey) {
                    secureStorage.remove(keyName)
                }
            }
            throw e
        }
        // A non-Switched result such as SwitchBlocked or SwitchFailed also drops a newly written
        // entry and is returned unchanged.
        if (result != Switched) {
            if (!hadKey) {
                runQuietly { secureStorage.remove(keyName) }
            }
            return result
        }
        (context as AccountStore).edit { list -> list.filterNot { it.pubkey == account.pubkey } + account }
        // For AMBER accounts, the stored entry is removed even after a successful switch.
        if (account.type == AccountType.AMBER) {
            secureStorage.remove(keyName)
        }
        return result
    }

    /**
     * An unknown pubkey returns quietly, and a failed readiness check throws SwitchException;
     * removing an inactive account only clears notifications and data, while removing the active
     * or current one ends its session and moves on to a remaining account, or clears everything if
     * none remain.
     */
    suspend fun removeAccount(pubkey: String) {
        val accountStore = context as AccountStore
        val sessions = binder as SessionManager
        val sessionController = sessions.sessionController
        if (!checkReady()) {
            throw SwitchException(SwitchFailed)
        }
        val accounts = accountStore.accounts.first()
        if (accounts.none { it.pubkey == pubkey }) {
            return
        }
        val current = sessions.currentSession()
        val activePubkey = accountStore.activeAccount.first()?.pubkey
        val removingCurrent = current != null && current.pubkey == pubkey
        val remaining = accounts.filter { it.pubkey != pubkey }
        // The account is neither the running session nor the stored active one, so only its
        // notifications and data change.
        if (!removingCurrent && activePubkey != pubkey) {
            try {
                Notifications.cancelFor(sessionController.context, pubkey)
            } catch (e: Throwable) {
            }
            MainActivity.forgetAccount(pubkey)
            // remaining.isEmpty() is true only for the last account, which also makes
            // removeAccountData close and stop the session.
            removeAccountData(pubkey, remaining.isEmpty())
            return
        }
        if (removingCurrent) {
            runQuietly {
                if (current != null) {
                    sessionController.end(current)
                }
            }
        }
        // Detaches the session manager from any account before stopping the active session.
        sessions.setAccount(null)
        stopActiveSession()
        try {
            Notifications.cancelFor(sessionController.context, pubkey)
        } catch (e: Throwable) {
        }
        MainActivity.forgetAccount(pubkey)
        // signInToFirstAvailable may return null, in which case nothing is emitted; the removed
        // account's data is deleted either way.
        if (remaining.isNotEmpty()) {
            sessions.reload()
            val nextPubkey = signInToFirstAvailable(remaining)
            if (nextPubkey != null) {
                (eventFlow as MutableSharedFlow<String>).tryEmit(nextPubkey)
            }
            removeAccountData(pubkey, false)
            return
        }
        // This was the last account: the session is closed, no data store is selected, and
        // finishSwitch runs even if data removal throws.
        runQuietly { sessions.closeSession() }
        (scope as AccountDataStores).select(null)
        sessions.reload()
        try {
            removeAccountData(pubkey, true)
        } finally {
            sessions.finishSwitch()
        }
    }

    /**
     * Suspends until the service answers through the callback, notifyError fires, or the caller is
     * cancelled.
     */
    suspend fun callRemote(
        handle: TranslationServiceInterface,
        text: String,
        source: String,
        target: String,
    ): TranslationResult = suspendCancellableCoroutine { continuation ->
        val resumed = AtomicBoolean()
        // lateinit lets the lambda refer to itself, so it clears listener only while it is still
        // the registered callback.
        lateinit var finish: (TranslationResult) -> Unit
        finish = { result ->
            if (resumed.compareAndSet(false, true)) {
                synchronized(this) {
                    if (listener === finish) {
                        listener = null
                    }
                }
                continuation.resume(result)
            }
        }
        // Registered before the remote call so that a death notification during the call can
        // complete this request through notifyError.
        synchronized(this) {
            listener = finish
        }
        // Cancellation unregisters the callback so that notifyError no longer reaches this
        // request.
        continuation.invokeOnCancellation {
            synchronized(this) {
                if (listener === finish) {
                    listener = null
                }
            }
        }
        val callback = object : TranslationCallback.Stub() {
            override fun onResult(text: String?) {
                finish(TranslatedText(text))
            }

            override fun onError(message: String?) {
                finish(TranslationException(message))
            }
        }
        // A RemoteException also unbinds, since notifyError completes this request through the
        // registered finish; other runtime errors just complete it with their message.
        try {
            handle.translate(text, source, target, callback)
        } catch (e: RemoteException) {
            notifyError(TranslationException(e.message))
        } catch (e: RuntimeException) {
            finish(TranslationException(e.message))
        }
    }

    suspend fun scheduleBackgroundCheck() {
        val sessions = binder as SessionManager
        val sessionController = sessions.sessionController
        // Refreshes the state, then schedules the worker only while a session exists, passing
        // whether the connection is currently connected; a scheduling failure is ignored.
        sessionController.updateState { it.refreshed() }
        if (sessions.currentSession() != null) {
            try {
                BackgroundCheckWorker.schedule(
                    sessionController.context,
                    sessionController.connection.status.value is ConnectedStatus,
                )
            } catch (e: Throwable) {
            }
        }
    }

    // Signs in to the first account that has a working signer and returns its pubkey.
    suspend fun signInToFirstAvailable(accounts: List<Account>): String? {
        val dataStores = scope as AccountDataStores
        val sessions = binder as SessionManager
        val sessionController = sessions.sessionController
        for (account in accounts) {
            runQuietly { sessions.setAccount(account.pubkey) }
            dataStores.select(account.pubkey)
            // A thrown sign-in stops the whole search, closing the session and returning null; an
            // account with no signer or no session moves on to the next.
            val session = try {
                val signer = sessionController.signerFor(account)
                if (signer != null) sessionController.signIn(signer) else null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                sessions.closeSession()
                return null
            }
            if (session != null) {
                sessionController.start(session)
                return account.pubkey
            }
            // Before the next account is tried, a LOCAL account's signer is released.
            releaseLocalSigner(account)
        }
        // When no account worked, the selection falls back to the first in the list and the
        // session is closed; first() throws on an empty list, and removeAccount calls this only
        // when remaining is non-empty.
        runQuietly { sessions.setAccount(accounts.first().pubkey) }
        dataStores.select(accounts.first().pubkey)
        sessions.closeSession()
        return null
    }

    override suspend fun switchTo(pubkey: String): SwitchResult {
        // A failed readiness check or an unknown pubkey gives SwitchFailed.
        if (!checkReady()) {
            return SwitchFailed
        }
        val account = (context as AccountStore).accounts.first().firstOrNull { it.pubkey == pubkey }
        if (account != null) {
            return activate(account)
        }
        return SwitchFailed
    }

    /**
     * Unlike addAccount, a current match returns Switched; failing to get a signer or a session
     * restores the previous account in sessions and data stores and restarts its session.
     */
    suspend fun activate(account: Account): SwitchResult {
        val accountStore = context as AccountStore
        val sessions = binder as SessionManager
        val sessionController = sessions.sessionController
        val pubkey = account.pubkey
        val current = sessions.currentSession()
        if (current != null && current.pubkey == pubkey) {
            return Switched
        }
        if (current != null && (controller as SwitchGuard).state.locked.value) {
            return SwitchBlocked
        }
        val previousPubkey = accountStore.activeAccount.first()?.pubkey
        sessions.setAccount(pubkey)
        stopActiveSession()
        accountStore.setActive(pubkey)
        (scope as AccountDataStores).select(pubkey)
        sessions.reload()
        // Separates having no signer or session from a thrown error: only the former releases a
        // local signer during the fallback.
        var noSigner = false
        val session = try {
            val signer = sessionController.signerFor(account)
            val signedIn = if (signer != null) sessionController.signIn(signer) else null
            if (signedIn == null) {
                noSigner = true
            }
            signedIn
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (session == null) {
            // Fall back to the account that was active before.
            withContext(NonCancellable) {
                if (noSigner) {
                    releaseLocalSigner(account)
                }
                sessions.setAccount(previousPubkey)
                (scope as AccountDataStores).select(previousPubkey)
                if (current != null) {
                    runQuietly { sessionController.start(current) }
                }
            }
            return SwitchFailed
        }
        sessionController.start(session)
        if (current != null) {
            (eventFlow as MutableSharedFlow<String>).tryEmit(pubkey)
        }
        return Switched
    }

    fun unbindService() {
        // All binding fields are copied and cleared under the lock, then unlinking and unbinding
        // happen outside it with errors ignored; a second call finds everything null and does
        // nothing.
        val connection: ServiceConnection?
        val serviceBinder: IBinder?
        val deathRecipient: IBinder.DeathRecipient?
        synchronized(this) {
            connection = controller as ServiceConnection?
            serviceBinder = binder as IBinder?
            deathRecipient = eventFlow as IBinder.DeathRecipient?
            controller = null
            binder = null
            eventFlow = null
            events = null
        }
        if (serviceBinder != null && deathRecipient != null) {
            try {
                serviceBinder.unlinkToDeath(deathRecipient, 0)
            } catch (e: Throwable) {
            }
        }
        if (connection != null) {
            try {
                (context as Context).unbindService(connection)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Stops the idle timer (translation role), as MelnenoApp.onTrimMemory does before it unbinds
     * the service at once (TranslatorTask kind 12).
     */
    fun stopIdleTimer() {
        (client as IdleTimer).cancel()
    }

    fun unbindIfCurrent(connection: ServiceConnection) {
        // The identity check stops a stale connection's callbacks or cancellation from tearing
        // down a newer binding.
        val shouldUnbind = synchronized(this) { controller === connection }
        if (shouldUnbind) {
            unbindService()
        }
    }

    companion object {
        @JvmStatic
        fun resumeOnce(
            resumed: AtomicBoolean,
            continuation: CancellableContinuation<BindResult>,
            result: BindResult,
        ) {
            // The flag makes the first result win when callbacks race.
            if (resumed.compareAndSet(false, true)) {
                continuation.resume(result)
            }
        }
    }
}
