/*
 * Entry activity that shows the app shell and turns launch intents into account selections. A
 * launch intent is checked against the app's open token and its pubkey format, then posted to the
 * shared pendingOpen flow. A collector started in onCreate drains that flow into PENDING_OPEN,
 * where the shell picks it up once its account is active, and into resolveAccount, which either
 * leaves the active account alone, switches account, or posts a pubkey to nameState.
 * Avatar observes nameState and shows a dismissible notice. onStart and onStop keep a count of
 * started instances, so the foreground Tor state is set only by the first start and cleared only
 * by the last stop.
 */
package com.melneno.app

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import unnamed.SignerActivityLauncher
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import dagger.Lazy
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rust.nostr.sdk.PublicKey
import unnamed.AccountNotice
import unnamed.AccountSwitchBlocked
import unnamed.ActiveAccountTarget
import unnamed.AppComponent
import unnamed.AppEvents
import unnamed.MainIntentState
import unnamed.MainNetworkCallback
import unnamed.MainShell
import unnamed.NetworkStateHolder
import unnamed.OpenTarget
import unnamed.OpenTokenStore
import unnamed.OtherAccountTarget
import unnamed.OutboundSendGate
import unnamed.SessionInfo
import unnamed.SessionLoggedIn
import unnamed.SessionManager
import unnamed.SessionPending
import unnamed.SettingsRepository
import unnamed.SettingsSessionState
import unnamed.StartCounter
import unnamed.SwitchBlocked
import unnamed.Switched
import unnamed.TorManager
import unnamed.TorSwitch
import unnamed.UnknownAccountTarget

/**
 * The fields marked @Inject are set from the app's hand-written component (AppComponent) at the
 * start of onCreate; no annotation processor runs over this class.
 */
class MainActivity : ComponentActivity() {
    /**
     * Its flags are reset in onStart just before each default-network callback registration.
     */
    @JvmField val networkWatch = NetworkStateHolder { }
    /**
     * Non-null only while a callback is registered, so onStart registers at most once and onStop
     * unregisters only what it registered.
     */
    @JvmField var networkCallback: MainNetworkCallback? = null

    companion object {
        /** True while foregrounded; updated together with [torSwitch]. */
        val torActive = AtomicBoolean(false)

        /**
         * [torActive] under the name the background workers read: they skip their run while it is
         * set, and keep a session they started when it became set meanwhile.
         */
        @JvmField val started: AtomicBoolean = torActive

        /** Number of started MainActivity instances. */
        private val startCount = StartCounter()

        /**
         * Shared by every instance: handleIntent writes to it, and the collector started in
         * onCreate reads it and resets it.
         */
        val pendingOpen = MutableStateFlow<MainIntentState?>(null)
        /**
         * The request being resolved, kept until the shell opens its conversation or messages for
         * the active account; the shell takes it with compareAndSet so it acts only once.
         */
        @JvmField val PENDING_OPEN = MutableStateFlow<MainIntentState?>(null)
        /** A signer request waiting for the external signer app, by request id. */
        @JvmField val pendingSignerRequest = MutableStateFlow<String?>(null)
        /** True while a signer request is out at the external signer app. */
        @JvmField val signerBusy = MutableStateFlow(false)
        /** Launch requests the profile screen acts on, keyed there with the account id. */
        @JvmField val launchRequests = MutableStateFlow<SessionInfo?>(null)
        /**
         * Because matches tests the whole string, only exactly 64 lowercase hex characters pass,
         * so uppercase or npub forms are rejected.
         */
        private val pubkeyPattern = Regex("[0-9a-f]{64}")

        /** Pubkey of the account whose notice is shown over the UI, if any. */
        @JvmField val nameState = MutableStateFlow<String?>(null)

        fun showAccountNotice(pubkeyHex: String) {
            nameState.value = pubkeyHex
        }

        /** Drops what is pending for a removed account: its open request and its notice. */
        @JvmStatic
        fun forgetAccount(pubkeyHex: String) {
            pendingOpen.update { if (it?.pubkeyHex == pubkeyHex) null else it }
            PENDING_OPEN.update { if (it?.pubkeyHex == pubkeyHex) null else it }
            nameState.compareAndSet(pubkeyHex, null)
        }
    }

    /** The app's component; MainActivity injects itself from it. */
    val component: AppComponent get() = (application as MelnenoApp).generatedComponent() as AppComponent

    /** View models are built by the app's component (see AppComponent.viewModelFactory). */
    override val defaultViewModelProviderFactory
        get() = component.viewModelFactory(super.defaultViewModelProviderFactory)

    @Inject lateinit var session: SessionManager
    @Inject lateinit var uiSettings: SettingsRepository
    @Inject lateinit var shell: MainShell
    @Inject lateinit var tasks: SettingsSessionState
    @Inject lateinit var torSwitch: TorSwitch
    @Inject lateinit var sendGate: OutboundSendGate
    @Inject lateinit var tor: Lazy<TorManager>

    override fun onCreate(savedInstanceState: Bundle?) {
        component.injectMainActivity(this)
        val startedAtMs = SystemClock.uptimeMillis()
        // Keeps the splash up until 500 ms of uptime have passed since onCreate began; the library
        // needs this before super.onCreate runs.
        installSplashScreen().setKeepOnScreenCondition {
            SystemClock.uptimeMillis() - startedAtMs < 500L
        }
        setupViewModel(savedInstanceState)
        // With saved state the activity is being recreated, so its intent is not acted on a second
        // time.
        if (savedInstanceState == null) handleIntent(intent)
        lifecycleScope.launch { uiSettings.changeCrossContext() }
        lifecycleScope.launch {
            pendingOpen.filterNotNull().collect { request ->
                pendingOpen.value = null
                PENDING_OPEN.value = request
                resolveAccount(request)
            }
        }
        setupSystemBars()

        setContent {
            Box(Modifier.fillMaxSize()) {
                shell.Content()
                Avatar(Modifier.align(Alignment.BottomStart))
                SignerActivityLauncher(this@MainActivity)
            }
        }
    }

    @Composable
    fun Avatar(modifier: Modifier) {
        val pubkeyHex = nameState.collectAsState().value ?: return
        // Keyed on the pubkey, so the name lookup runs again whenever a different notice is
        // posted; nothing is shown while it is still null.
        val name = produceState<String?>(null, pubkeyHex) {
            value = getDisplayName(pubkeyHex)
        }.value ?: return
        val sendMode = remember(pubkeyHex) {
            // The lazy TorManager is only created when the send gate allows it; otherwise the
            // notice gets no send mode.
            if (sendGate.isAllowed()) tor.get().sendState else null
        }
        AccountNotice(
            name,
            sendMode,
            { nameState.compareAndSet(pubkeyHex, null) },
            modifier.fillMaxWidth().padding(start = 4.dp, end = 72.dp, bottom = 68.dp)
        )
    }

    private fun setupViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun setupSystemBars() {
        enableEdgeToEdge()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Only the first started instance marks the app as foregrounded, so a second activity
        // starting does not repeat the transition.
        if (startCount.count.incrementAndGet() == 1) {
            torActive.set(true)
            torSwitch.onForeground()
        }
        lifecycleScope.launch { tasks.run() }
        if (networkCallback == null) {
            val connectivity = getSystemService(ConnectivityManager::class.java)
            if (connectivity != null) {
                networkWatch.ignoreNextAvailable = true
                networkWatch.lost = false
                val callback = MainNetworkCallback(this)
                // A failed registration is swallowed and leaves networkCallback null, so the next
                // onStart tries again.
                val registered = runCatching { connectivity.registerDefaultNetworkCallback(callback) }
                if (registered.isSuccess) networkCallback = callback
            }
        }
    }

    override fun onStop() {
        val callback = networkCallback
        if (callback != null) {
            networkCallback = null
            try {
                getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(callback)
            } catch (_: Throwable) {
            }
        }
        // The count never drops below zero, so an unmatched stop cannot push it negative and break
        // the first-start check in onStart.
        if (startCount.count.updateAndGet { maxOf(it - 1, 0) } == 0) {
            torActive.set(false)
            // The foreground flag and the hold are changed together under the switch's lock, and
            // the "foreground" hold is released only if it was taken.
            synchronized(torSwitch.lock) {
                torSwitch.foreground = false
                if (torSwitch.foregroundHold) {
                    torSwitch.foregroundHold = false
                    torSwitch.release("foreground")
                }
            }
        }
        super.onStop()
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val token = intent.getStringExtra("open_token")
        // Every routing extra is removed as it is read, so a redelivered or reused intent cannot
        // trigger the same account selection again.
        intent.removeExtra("open_token")
        // Only intents carrying the app's own open token may select an account.
        if (token == null || !MessageDigest.isEqual(
                token.toByteArray(Charsets.UTF_8),
                OpenTokenStore.token(this).toByteArray(Charsets.UTF_8)
            )
        ) {
            intent.removeExtra("open_messages")
            intent.removeExtra("open_dm")
            return
        }
        val pubkeyHex = intent.getStringExtra("account")
        intent.removeExtra("account")
        if (pubkeyHex == null || !pubkeyPattern.matches(pubkeyHex)) {
            intent.removeExtra("open_messages")
            intent.removeExtra("open_dm")
            return
        }
        val openMessages = if (intent.hasExtra("open_messages")) {
            val v = intent.getBooleanExtra("open_messages", false)
            intent.removeExtra("open_messages")
            v
        } else false
        val peerHex = intent.getStringExtra("open_dm")
            ?.also { intent.removeExtra("open_dm") }
            ?.takeIf(pubkeyPattern::matches)
        pendingOpen.value =
            MainIntentState(pubkeyHex = pubkeyHex, openMessages = openMessages, peerHex = peerHex)
    }

    /**
     * Returns the stored display name when it is not blank. Otherwise it shortens the bech32 form:
     * for a 63-character npub, that is the first 9 characters, an ellipsis and the last 4. If the
     * key cannot be parsed, it returns the first 8 hex characters.
     */
    suspend fun getDisplayName(pubkeyHex: String): String {
        // If reading the accounts fails, this is treated as no match rather than as an error.
        val accounts = runCatching { session.accounts.first() }.getOrNull()
        val entry = accounts?.firstOrNull { it.pubkey == pubkeyHex }
        val displayName = entry?.name
        if (displayName != null && !displayName.isBlank()) return displayName
        return runCatching {
            PublicKey.parse(pubkeyHex).toBech32().let { npub ->
                npub.take(9) + "\u2026" + npub.takeLast(4)
            }
        }.getOrElse { pubkeyHex.take(8) }
    }

    /** The name [getDisplayName] gives; the notice's name lookup calls it under this name. */
    suspend fun resolveLink(pubkeyHex: String?): String? = pubkeyHex?.let { getDisplayName(it) }

    suspend fun resolveAccount(request: MainIntentState) {
        // Waits for the first settled session state; any state other than SessionLoggedIn leaves
        // no active pubkey.
        val signedIn = session.state.first { it !is SessionPending } as? SessionLoggedIn
        val activePubkey = signedIn?.session?.pubkey
        if (activePubkey == null) {
            showAccountNotice(request.pubkeyHex)
            return
        }
        val known = session.accounts.first().map { it.pubkey }.toSet()
        val target: OpenTarget = when {
            // A request for the account that is already active needs no switch; the shell opens
            // its conversation or messages from PENDING_OPEN.
            request.pubkeyHex == activePubkey -> ActiveAccountTarget(request.peerHex)
            request.pubkeyHex !in known -> UnknownAccountTarget
            else -> OtherAccountTarget(request.pubkeyHex, request.peerHex)
        }
        when (target) {
            is ActiveAccountTarget -> return
            is UnknownAccountTarget -> {
                showAccountNotice(request.pubkeyHex)
                return
            }
            is OtherAccountTarget -> Unit
        }
        // Every result other than success posts the notice; only SwitchBlocked also emits
        // AccountSwitchBlocked.
        when (session.switchAccount(request.pubkeyHex)) {
            Switched -> Unit
            SwitchBlocked -> {
                showAccountNotice(request.pubkeyHex)
                AppEvents.emit(AccountSwitchBlocked)
            }
            else -> showAccountNotice(request.pubkeyHex)
        }
    }
}
