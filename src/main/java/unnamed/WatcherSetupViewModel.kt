/*
 * Holds the state of the watcher setup flow: picking a watcher URL, resolving its info, and
 * registering a wallet's view key there. Observers read stateStore, while every method changes it
 * through stateFlow.update by copying the current Data. refreshWatcherInfo starts a resolve job
 * that calls fetchNodeInfo. resetWatcherUrl and resetSetup cancel the running jobs before
 * resolving again. requestWatcherInfo needs parsedAddress, secretBytes and watcherInfo to be set
 * first, and clearSecrets zeroes the key material once it is no longer needed.
 */
package unnamed

import com.melneno.app.R
import com.melneno.tips.watcher.WatcherInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.security.SecureRandom
import java.util.Locale
import java.util.Random
import java.util.concurrent.CancellationException
import unnamed.Network2 as Network
import unnamed.StringResource as UiText
import unnamed.WatcherConfig as Config
import unnamed.WatcherSetupData as Data
import unnamed.WatcherSetupScreen as Screen

/**
 * The isNetworkClaimed value only seeds the initial Data, and watcherUrl, the account and the
 * stores stay fixed for the life of the instance.
 */
class WatcherSetupViewModel(
    isNetworkClaimed: Boolean,
    private val networkService: NetworkService,
    private val walletClient: WalletClient,
    private val preferences: SettingsRepository,
    private val keyValueStore: KeyValueStore,
    private val setupOptions: suspend CoroutineScope.() -> Unit,
    private val coroutineScope: CoroutineScope,
    private val walletAddress: String,
    private val logger: (String) -> Unit,
) {
    private val clock: () -> Long = { System.currentTimeMillis() }
    private val secureRandom: Random = SecureRandom()
    private val elapsedClock: () -> Long = { System.nanoTime() }
    private val onEvent: (Any?) -> Unit = {}

    /**
     * The initial state shows the Loading screen for the default URL without a progress bar.
     */
    private val stateFlow: MutableStateFlow<Data> =
        MutableStateFlow(
            Data(Screen.Loading(url = defaultWatcherUrl, showsProgressBar = false), null, isNetworkClaimed, false, null)
        )
    /**
     * This is a read-only view, so outside code can observe the state but only these methods can
     * change it.
     */
    val stateStore: StateFlow<Data> = stateFlow.asStateFlow()

    /**
     * This field is public and writable, and refreshWatcherInfo, requestWatcherInfo and
     * syncRegistration all read its current value when they run.
     */
    var watcherUrl: String = defaultWatcherUrl
    private var network: Network = Network.MAINNET
    private var pendingItems: List<String> = emptyList()
    private val emptyItems: List<String> = pendingItems

    /**
     * isValidVersion reads this field's enabled flag, and a null config counts as enabled.
     */
    private var watcherConfig: Config? = null

    /**
     * If this is null, requestWatcherInfo returns without doing anything.
     */
    private var watcherInfo: WatcherInfo? = null

    /**
     * clearSecrets zeroes both secret arrays before dropping this reference.
     */
    private var secretKeys: StealthKeys? = null

    /**
     * This and secretBytes must both be set before requestWatcherInfo can submit, and clearSecrets
     * clears both.
     */
    private var parsedAddress: WalletAddress? = null

    private var secretBytes: ByteArray? = null

    private var session: WatcherSession? = null

    private var sessionStatus: WatcherStatus? = null

    /**
     * The job resolving [lastResolvedUrl].
     */
    private var resolveJob2: Deferred<*>? = null

    /**
     * The URL of the resolve job that was most recently started.
     */
    private var lastResolvedUrl: String? = null

    /**
     * resetWatcherUrl, cancelPendingWork and resetSetup each cancel this job and set it to null.
     */
    private var watcherJob: Job? = null

    /**
     * Only resetSetup cancels this job.
     */
    private var infoJob: Job? = null

    /**
     * Whether a /v1/info request has been made since the setup opened.
     */
    private var hasLoadedInfo = false

    /**
     * The current watcherUrl is shown as Loading with the error cleared, and then the URL is
     * resolved again.
     */
    fun resetWatcherUrl() {
        watcherJob?.cancel()
        watcherJob = null
        stateFlow.update { it.copy(screen = Screen.Loading(url = watcherUrl), error = null) }
        refreshWatcherInfo()
    }

    /**
     * Only a screen that shows a progress bar is changed, and only then is the error cleared;
     * every other state is left as it is.
     */
    fun cancelPendingWork() {
        watcherJob?.cancel()
        watcherJob = null
        stateFlow.update { state ->
            when (val screen = state.screen) {
                is Screen.Loading -> when {
                    // The screen is rebuilt from its url alone, so showsProgressBar falls back to
                    // its default.
                    screen.showsProgressBar -> state.copy(
                        screen = Screen.Loading(url = screen.url),
                        error = null,
                    )
                    else -> state
                }

                is Screen.WalletInfo -> when {
                    // Only info and details are carried over, so every other WalletInfo field
                    // returns to its default.
                    screen.showsProgressBar -> state.copy(
                        screen = Screen.WalletInfo(screen.info, screen.details),
                        error = null,
                    )
                    else -> state
                }

                else -> state
            }
        }
    }

    /**
     * Passing null removes the error that is currently shown.
     */
    fun setError(error: UiText?) {
        stateFlow.update { it.copy(error = error) }
    }

    /**
     * The first two dot-separated parts are parsed as numbers, and a version passes when the major
     * is above 0 or the minor is at least 5. For example, "0.5.2" and "2.1" pass, while "0.4" and
     * "1" fail because "1" has no minor part. A passing version still needs the config to be
     * enabled.
     */
    fun isValidVersion(version: String?): Boolean {
        return version?.split('.')?.let {
            val first = it.getOrNull(0)?.toIntOrNull()
            val second = it.getOrNull(1)?.toIntOrNull()
            return@let when {
                first == null || second == null -> false
                first > 0 || second >= 5 -> watcherConfig?.enabled ?: true
                else -> false
            }
        } ?: false
    }

    /**
     * Resolves the entered watcher URL unless that URL is already being resolved.
     */
    fun refreshWatcherInfo() {
        // An unparsable URL, or plain http to a host that isn't local, returns null, and then
        // nothing happens.
        val url = parseWatcherUrl(watcherUrl)
        // A new job starts when the URL differs from the last resolved one or when no job is held.
        // resolveJob2 is not cleared when fetchNodeInfo finishes, so the same URL is fetched again
        // only after resetSetup.
        if (
            url != null &&
            (lastResolvedUrl != url || resolveJob2 == null)
        ) {
            // The earlier job is cancelled before it is replaced, so only one resolve runs at a
            // time.
            resolveJob2?.cancel()
            resolveJob2 = null
            lastResolvedUrl = url
            resolveJob2 = coroutineScope.async {
                fetchNodeInfo(url, "resolve")
            }
        }
    }

    /**
     * The method returns silently unless the address, the secret bytes and the watcher info are
     * all present.
     */
    fun requestWatcherInfo(privateKey: Long?) {
        val address = parsedAddress ?: return
        val bytes = secretBytes ?: return
        val info = watcherInfo ?: return
        val validVersion = isValidVersion(info.version)
        // The current screen is captured before Submitting replaces it, so every outcome can
        // restore it.
        val previous = stateFlow.value.screen
        stateFlow.update { it.copy(screen = Screen.Submitting, error = null) }
        coroutineScope.launch {
            try {
                networkService.client(watcherUrl).registerViewKey(address, bytes)
                stateFlow.update { it.copy(screen = previous, error = null) }
            } catch (e: CancellationException) {
                stateFlow.update { it.copy(screen = previous) }
                throw e
            } catch (e: Exception) {
                stateFlow.update { it.copy(screen = previous, error = errWatcherNetwork) }
            }
        }
    }

    /**
     * Registers [address] with its [viewKey] at the watcher of [url] (POST /v1/register; throws
     * when the watcher refuses) and makes that watcher the one in use (SetupViewModel's new-wallet
     * registration).
     */
    suspend fun registerWallet(url: String, address: MoneroAddress, viewKey: ByteArray) {
        // Registration runs first, so a refusal throws before the active watcher is switched.
        networkService.client(url).registerViewKey(WalletAddress(address), viewKey)
        networkService.useWatcher(url)
    }

    /**
     * Clearing lastResolvedUrl together with resolveJob2 makes refreshWatcherInfo fetch again,
     * even for the same URL. resetWatcherUrl runs in a launched coroutine, so it may run after
     * this method returns.
     */
    fun resetSetup() {
        infoJob?.cancel()
        infoJob = null
        resolveJob2?.cancel()
        resolveJob2 = null
        lastResolvedUrl = null
        watcherJob?.cancel()
        watcherJob = null
        coroutineScope.launch {
            resetWatcherUrl()
        }
    }

    /**
     * Wipes the key material held in memory.
     */
    fun clearSecrets() {
        // The array is zeroed before the reference is dropped, so anything else holding the same
        // array also sees zeros.
        secretBytes?.fill(0)
        secretBytes = null
        parsedAddress = null
        secretKeys?.let {
            it.viewSecret.fill(0)
            it.spendSecret.fill(0)
        }
        secretKeys = null
        pendingItems = emptyList()
    }

    /**
     * Request Watcher info from [networkService], [logger]ging the duration
     * in milliseconds.
     */
    suspend fun fetchNodeInfo(url: String, reason: String): Any? {
        // System.nanoTime is used because it measures elapsed time, whatever changes are made to
        // the wall clock.
        val start = System.nanoTime()
        // The log line is written in finally, so failed and cancelled requests are timed as well.
        try {
            return networkService.client(url).fetchInfo(86400L)
        } finally {
            // The flag is read before it is set, so only the first call on this instance gets the
            // suffix.
            val first = !hasLoadedInfo
            hasLoadedInfo = true
            val finish = System.nanoTime()
            val duration = finish - start
            val http = "/v1/info"
            val suffix = if (first) " (first since the setup opened)" else ""
            // Integer division truncates the time, so 1_999_999 ns is logged as 1 ms.
            logger.invoke("$http $reason $url: ${duration / 1_000_000} ms$suffix")
        }
    }

    /**
     * Reads the registered value within five seconds; null on timeout or failure.
     */
    suspend fun loadRegisteredValue(): Any? {
        try {
            // After 5000 ms this gives null instead of throwing, and any result other than
            // RegistrationFound also leads to null.
            val result = withTimeoutOrNull(5000L) {
                walletClient.loadRegistration(walletAddress, 0L)
            }
            return (result as? RegistrationFound)?.record?.value()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Registers the stored view key with the watcher of [config], or switches to the
     * entered watcher when the account isn't registered with it. Failures are ignored.
     */
    suspend fun syncRegistration(config: Config?) {
        // There are three cases: a config for this watcher re-registers the stored key, a null
        // config with no matching registration switches the watcher, and a config for another URL
        // switches directly.
        try {
            if (config != null && config.watcherUrl == watcherUrl) {
                // The hex is validated before decoding, so malformed stored text gives null
                // instead of throwing.
                val viewKey = keyValueStore.getString("monero.view_key")
                    ?.trim()
                    ?.lowercase(Locale.ROOT)
                    ?.takeIf { isHexString(it) }
                    ?.let { decodeHex(it) }
                // runCatching turns a parse failure into null, so the code falls through to
                // useWatcher.
                val address = runCatching { WalletAddress.parse(config.address) }.getOrNull()
                if (viewKey != null && address != null) {
                    try {
                        networkService.client(watcherUrl).registerViewKey(address, viewKey)
                    } finally {
                        // The key is wiped in finally, so it is cleared even when registration
                        // throws. The exception then skips useWatcher.
                        wipe(viewKey)
                    }
                    return
                }
                // This line is reached when the key or the address is unusable, so the decoded key
                // is zeroed before the watcher is switched.
                viewKey?.fill(0)
            } else if (config == null) {
                // Unlike loadRegisteredValue, this call has no timeout.
                val result = walletClient.loadRegistration(walletAddress, 0L)
                if (result is RegistrationFound &&
                    (result.target as? WatcherTarget)?.watcherUrl == watcherUrl
                ) {
                    // The account is already registered with this watcher, so it is left
                    // unchanged.
                    return
                }
            }
            networkService.useWatcher(watcherUrl)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // a failed sync leaves the setup unchanged
        }
    }

    companion object {
        val errUrl = resourceText(R.string.setup_err_url)
        val errWatcherNetwork = resourceText(R.string.setup_err_watcher_network)
        val errSubaddress = resourceText(R.string.setup_err_subaddress)
        val errIntegrated = resourceText(R.string.setup_err_integrated)
        val errAddress = resourceText(R.string.setup_err_address)
        val errNetwork = resourceText(R.string.setup_err_network)
        val errViewKeyFormat = resourceText(R.string.setup_err_view_key_format)
        val errViewKeyMismatch = resourceText(R.string.setup_err_view_key_mismatch)
        val errNotPublished = resourceText(R.string.setup_err_not_published)
        val errPersonalInput = resourceText(R.string.setup_personal_err_input)
        val errPersonalRelay = resourceText(R.string.setup_personal_err_relay)
        val errPersonalNotFound = resourceText(R.string.setup_personal_err_not_found)
        val errPersonalOtherAccount = resourceText(R.string.setup_personal_err_other_account)
        val errPersonalNetwork = resourceText(R.string.setup_personal_err_network)
        val errTimeout = resourceText(R.string.setup_err_timeout)

        /**
         * These are the only hosts that parseWatcherUrl accepts over plain http.
         */
        val localHosts = setOf("127.0.0.1", "localhost", "10.0.2.2", "::1")

        private const val defaultWatcherUrl = "https://watcher.example"

        fun parseWatcherUrl(watcherUrl: String): String? {
            val url = watcherUrl.toHttpUrlOrNull()
            return when {
                url == null -> null
                // any https url
                url.scheme == "https" -> url.toString().trimEnd('/')

                // plain http only for local hosts
                url.scheme == "http" && url.host in localHosts -> url.toString().trimEnd('/')

                else -> null
            }
        }

        /**
         * Whether the wallet screen shown in [state], with its selection cleared, equals [screen].
         */
        @JvmStatic
        fun matchesAddress(screen: Screen.WalletInfo, state: Data): Boolean {
            // Only the state's screen has its selection cleared. A screen that isn't WalletInfo,
            // or an argument with selected set, never matches.
            val current = (state.screen as? Screen.WalletInfo)?.copy(selected = false)
            return current == screen
        }
    }
}
