/*
 * The Monero wallet setup's view model as the decompiled setup screens drive it: the screen's
 * state (ViewState: the phase shown, the status under it, a notice and the busy flag) in stateFlow,
 * the phases remembered for going back, the key material entered or derived along the way, and the
 * jobs that run the watcher lookups. ViewModelActionTask, WatcherTask and SwitchLambda2 read and
 * write these fields directly and swap the state with compare-and-set loops. The watcher work (URL
 * checks, /v1/info lookups, registration sync, wiping the watcher's key copies) is the built
 * WatcherSetupViewModel's; this class hands it those calls. As ql3 it is also the model the step
 * composables (yi5) bind their buttons and fields to.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.melneno.app.R
import com.melneno.tips.watcher.WatcherInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import java.security.SecureRandom
import java.util.Random

/**
 * One state of the setup screen: the [phase] shown, the [status] under it (an error text, or null),
 * a [notice] above it, whether work is under way ([isBusy]) and whether the account's network is
 * claimed by an earlier setup ([isNetworkClaimed]). The phase and the busy flag are also held under
 * the names other screens read them by ([state], [loading]).
 */
class ViewState(
    @JvmField val phase: SetupState,
    @JvmField val status: Any?,
    @JvmField val notice: Any?,
    @JvmField val isBusy: Boolean,
    @JvmField val isNetworkClaimed: Boolean,
) {
    /** The phase, as the back handling reads it (SwitchLambda2). */
    @JvmField val state: SetupState = phase

    /** The busy flag, as the loading overlay reads it (SetupScreenLambda). */
    @JvmField val loading: Boolean = isBusy

    fun copy(
        phase: SetupState = this.phase,
        status: Any? = this.status,
        notice: Any? = this.notice,
        isBusy: Boolean = this.isBusy,
        isNetworkClaimed: Boolean = this.isNetworkClaimed,
    ): ViewState = ViewState(phase, status, notice, isBusy, isNetworkClaimed)

    override fun equals(other: Any?): Boolean =
        other is ViewState && phase == other.phase && status == other.status && notice == other.notice &&
            isBusy == other.isBusy && isNetworkClaimed == other.isNetworkClaimed

    override fun hashCode(): Int =
        (((phase.hashCode() * 31 + (status?.hashCode() ?: 0)) * 31 + (notice?.hashCode() ?: 0)) * 31 + isBusy.hashCode()) * 31 +
            isNetworkClaimed.hashCode()

    override fun toString(): String =
        "ViewState(phase=$phase, status=$status, notice=$notice, isBusy=$isBusy, isNetworkClaimed=$isNetworkClaimed)"

    companion object {
        /**
         * The decompiled callers' copy: a set bit of [mask] keeps the field (1 phase, 2 status,
         * 4 notice, 8 busy); the network claim is always kept (bit 16, set in every caller's
         * mask).
         */
        @JvmStatic
        fun copy(state: ViewState, phase: SetupState?, status: Any?, notice: Any?, isBusy: Boolean, mask: Int): ViewState =
            ViewState(
                if (mask and 1 != 0 || phase == null) state.phase else phase,
                if (mask and 2 != 0) state.status else status,
                if (mask and 4 != 0) state.notice else notice,
                if (mask and 8 != 0) state.isBusy else isBusy,
                state.isNetworkClaimed,
            )

        @JvmStatic
        fun `copy$default`(state: ViewState, phase: SetupState?, status: Any?, notice: Any?, isBusy: Boolean, mask: Int): ViewState =
            copy(state, phase, status, notice, isBusy, mask)
    }
}

/**
 * The watcher-URL phase: the URL entered and whether its /v1/info lookup is running. The Java
 * callers build it with R8's defaults mask first (bit 2 set: not loading).
 */
class LookupState(@JvmField val url: String, @JvmField val loading: Boolean) : SetupState() {
    constructor(defaults: Int, url: String, loading: Boolean) : this(url, defaults and 2 == 0 && loading)

    override fun equals(other: Any?): Boolean = other is LookupState && url == other.url && loading == other.loading
    override fun hashCode(): Int = url.hashCode() * 31 + loading.hashCode()
    override fun toString(): String = "Lookup(url=$url, loading=$loading)"
}

/**
 * The registration phase of one wallet [address] with the watcher: [result] is what the watcher
 * answered (null until then), [active] whether the registration can be started from here.
 */
class StateParam(@JvmField val address: String, @JvmField val result: Any?, @JvmField val active: Boolean) : SetupState() {
    override fun equals(other: Any?): Boolean =
        other is StateParam && address == other.address && result == other.result && active == other.active
    override fun hashCode(): Int = (address.hashCode() * 31 + (result?.hashCode() ?: 0)) * 31 + active.hashCode()
    override fun toString(): String = "Registration(address=$address, result=$result, active=$active)"
}

/**
 * The scan configuration phase: the registration it follows ([registration]), the scan [result]
 * already waiting (null when none), whether that result was [consumed], and whether submitting is
 * [disabled] (while a submit runs).
 */
class ScanConfig(
    @JvmField val registration: StateParam?,
    @JvmField val result: Any?,
    @JvmField val consumed: Boolean,
    @JvmField val disabled: Boolean,
) : SetupState() {
    override fun equals(other: Any?): Boolean =
        other is ScanConfig && registration == other.registration && result == other.result && consumed == other.consumed &&
            disabled == other.disabled
    override fun hashCode(): Int =
        ((((registration?.hashCode() ?: 0) * 31 + (result?.hashCode() ?: 0)) * 31) + consumed.hashCode()) * 31 + disabled.hashCode()
    override fun toString(): String = "ScanConfig(registration=$registration, result=$result, consumed=$consumed, disabled=$disabled)"
}

class SetupViewModel(
    /** The network the account's wallet is on; addresses of other networks are refused. */
    @JvmField val network: Network2,
    /** The watcher lookups and registration sync of the built watcher setup. */
    private val watcher: WatcherSetupViewModel,
    /** Whether Tor is required for the watcher but not running (nothing is sent then). */
    private val torBlocked: () -> Boolean,
    /** The existing setup of the account (its pay-to address), shown first when there is one. */
    existing: SetupState?,
    isNetworkClaimed: Boolean,
    /** Signs and sends an event with the account's key to its relays; true once a relay took it. */
    private val announce: suspend (EventBuilder) -> Boolean = { false },
    /** Keeps the announced pay-to account in the account's tip settings (TipRepository.saveSettings). */
    private val saveAccount: suspend (MoneroAccount) -> Unit = {},
    /**
     * Keeps a new wallet's view key in the device keychain once its address is announced, as the
     * watcher setup keeps it ("monero.view_key"); the Monero settings page reads it there.
     */
    private val saveViewKey: suspend (ByteArray) -> Unit = {},
) : ql3() {
    @JvmField val coroutineScope: CoroutineScope = viewModelScope

    @JvmField val random: Random = SecureRandom()

    /** The phase the setup starts from, and returns to on reset. */
    private val startPhase: SetupState = existing ?: LookupState(watcher.watcherUrl, false)

    @JvmField val stateFlow: MutableStateFlow<ViewState> =
        MutableStateFlow(ViewState(startPhase, null, null, false, isNetworkClaimed))

    /** The watcher URL as entered (VMAT 17 normalises it before the lookup). */
    @JvmField var watcherUrl: String = watcher.watcherUrl

    /** The URL [refreshJob] was started for. */
    @JvmField var resolvedUrl: String? = null

    /** The prefetch of the watcher's info for [resolvedUrl], handed to the lookup when the URL matches. */
    @JvmField var refreshJob: Deferred<*>? = null

    /** The running watcher lookup or personal-watcher connection; a new one cancels the last. */
    @JvmField var connectJob: Job? = null

    /** The running verification of a registration (one at a time). */
    @JvmField var verifyJob: Job? = null

    /** The phase before the saved setup was shown, returned to by back. */
    @JvmField var savedState: SetupState? = null

    /** The phase before a failure, restored when the failure's error is dismissed. */
    @JvmField var savedFailure: SetupState? = null

    /** The phase before the fallback step, returned to by back before [savedFailure]. */
    @JvmField var fallbackState: SetupState? = null

    /** The personal-watcher input before the scan configuration, returned to by back. */
    @JvmField var errorState: PersonalState? = null

    /** A rescan was asked for and waits for the lookup. */
    @JvmField var rescanPending: Boolean = false

    /** Whether a scan result was already there when the scan configuration showed. */
    @JvmField var hasResult: Boolean = false

    /** The watcher found for a personal watcher: its key and relays. */
    @JvmField var scanJob: Any? = null

    /** The watcher's announcement to register with. */
    @JvmField var walletState: SendRequest? = null

    /** The wallet address being set up (checked against the view key). */
    @JvmField var privateKey: Address? = null

    /** The wallet's private view key, wiped by [clearSecrets]. */
    @JvmField var viewKeyBytes: ByteArray? = null

    /** A new wallet's keys, wiped by [clearSecrets]. */
    @JvmField var secretKeys: StealthAddressKeys? = null

    /** The watcher's /v1/info answer for [watcherUrl]. */
    @JvmField var watcherInfo: WatcherInfo? = null

    /** A new wallet's seed words, in order. */
    @JvmField var relays: List<String> = emptyList()

    /** The positions in [relays] of the words asked back to check the seed was written down. */
    @JvmField var relayCandidates: List<Int> = emptyList()

    /** The view-key step's state (the words asked back, and whether the last answer was wrong). */
    @JvmField var viewKeyState: Any? = null

    /** The address of the setup being published, until it is stored. */
    @JvmField var pendingAddress: String? = null

    /** Whether the pay-to address replaces the existing one (setReplacePayto). */
    @JvmField var replacePayto: Boolean = false

    /** The phase, read once. */
    private val phase: SetupState get() = stateFlow.value.phase

    private fun show(phase: SetupState, status: Any? = null) {
        stateFlow.update { ViewState.copy(it, phase, status, null, false, 12) }
    }

    /** Shows [status] under the current phase. */
    fun postStatus(status: Any?) {
        stateFlow.update { ViewState.copy(it, null, status, null, false, 13) }
    }

    fun clearError() = postStatus(null)

    /**
     * True, with the Tor notice shown, when the watcher must be reached over Tor and Tor is not
     * running; the callers then send nothing.
     */
    fun showTorBlocked(): Boolean {
        if (!torBlocked()) return false
        postStatus(errTorBlocked)
        return true
    }

    /** Stops the watcher info prefetch and forgets its URL. */
    fun cancelRefresh() {
        refreshJob?.cancel()
        refreshJob = null
        resolvedUrl = null
    }

    /**
     * Stops the running lookup, connection and verification; a phase that showed them running
     * shows the same input again, not running.
     */
    fun cancelPendingRequests() {
        connectJob?.cancel()
        connectJob = null
        verifyJob?.cancel()
        verifyJob = null
        watcher.cancelPendingWork()
        when (val current = phase) {
            is LookupState -> if (current.loading) show(LookupState(current.url, false))
            is PersonalState -> if (current.loading) show(PersonalState.copy(current, null, null, false, false, false, 27))
            else -> {}
        }
    }

    /** Back to the watcher URL: the lookups stop and the watcher's info is read again. */
    fun resetWatcher() {
        connectJob?.cancel()
        connectJob = null
        cancelRefresh()
        watcherInfo = null
        watcher.watcherUrl = watcherUrl
        watcher.resetWatcherUrl()
        show(LookupState(watcherUrl, false))
    }

    /** Reads the watcher's info (its restore height among it) again for the URL in use. */
    fun updateWatcherHeight() {
        watcher.watcherUrl = watcherUrl
        watcher.refreshWatcherInfo()
    }

    /** Wipes the key material held in memory (here and in the watcher setup). */
    fun clearSecrets() {
        viewKeyBytes?.fill(0)
        viewKeyBytes = null
        privateKey = null
        secretKeys?.let {
            it.spendSecret.fill(0)
            it.viewSecret.fill(0)
        }
        secretKeys = null
        relays = emptyList()
        relayCandidates = emptyList()
        viewKeyState = null
        watcher.clearSecrets()
    }

    /** Back to where the setup started: every job stops, every remembered phase and key is dropped. */
    fun reset() {
        cancelPendingRequests()
        cancelRefresh()
        clearSecrets()
        savedState = null
        savedFailure = null
        fallbackState = null
        errorState = null
        rescanPending = false
        hasResult = false
        scanJob = null
        walletState = null
        watcherInfo = null
        pendingAddress = null
        watcher.resetSetup()
        stateFlow.update { ViewState.copy(it, startPhase, null, null, false, 0) }
    }

    /** From the introduction to the watcher URL, whose lookup starts at once. */
    fun startSetup() {
        savedState = phase
        loadWatcher()
    }

    /** The checked wallet [address] goes on to its registration with the watcher. */
    fun updateAddress(address: String) {
        pendingAddress = address
        savedFailure = phase
        show(StateParam(address, null, true))
    }

    /**
     * A new wallet's registration (TaskCoroutine2 kind 5, which WatcherTask launches once the seed
     * check passed): its [address] and view key ([viewKeyBytes]) go to the watcher at [watcherUrl]
     * (POST /v1/register), that watcher becomes the one in use and the address is announced as
     * the account's pay-to address with it (kind 10037). A refusal or an unreachable watcher
     * shows the seed check again with the timeout error.
     */
    suspend fun registerNewWallet(address: Address, info: WatcherInfo) {
        val wallet = address as? MoneroAddress ?: return
        val viewKey = viewKeyBytes ?: return
        try {
            watcher.registerWallet(watcherUrl, wallet, viewKey)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            show(viewKeyState as? SetupState ?: LookupState(watcherUrl, false), errTimeout)
            return
        }
        savedFailure = viewKeyState as? SetupState
        // The registered wallet is the account's pay-to address, announced with the watcher.
        publishPayto(wallet.address)
    }

    /**
     * Skips the watcher: every job stops, what was entered and loaded is dropped (reset), and the
     * pay-to address step shows without a watcher; the address published there is announced
     * without one and kept as the pay-to address (the Monero page's pay-to rows).
     */
    override fun skip() {
        reset()
        show(SetupPhases.AddressEntry(""))
    }

    /** Registers the pending address: its registration phase is entered (verification follows there). */
    override fun publishAddress() {
        (phase as? SetupPhases.AddressEntry)?.let { return publishPayto(it.address) }
        val address = pendingAddress ?: (phase as? ExistingKey)?.address ?: return
        updateAddress(address)
    }

    /**
     * Announces the pay-to [address] with the watcher in use: a kind-10037 event with the address,
     * the network and the watcher (its key and restore height). The registration shows as under way
     * while it goes out, as done once a relay took it, and the address step shows again with the
     * publish error otherwise. An address that doesn't parse, or is of another network, is refused.
     */
    private fun publishPayto(address: String) {
        val parsed = try {
            AddressParser.parse(address)
        } catch (e: Exception) {
            null
        }
        if (parsed == null) return postStatus(errAddress)
        if (parsed.network != network) return postStatus(errNetwork)
        val text = parsed.address
        val info = watcherInfo
        // A new wallet's view key (registered with the watcher), kept once the announcement passed.
        val viewKey = viewKeyBytes?.copyOf()
        pendingAddress = text
        show(StateParam(text, info, true))
        connectJob?.cancel()
        connectJob = coroutineScope.launch {
            val tags = mutableListOf(Tag.parse(listOf("address", text)), Tag.parse(listOf("network", network.name.lowercase())))
            if (info != null) tags += Tag.parse(listOf("watcher", info.pubkey, info.restoreHeight.toString()))
            val sent = try {
                announce(EventBuilder(Kind(10037u), "").tags(tags))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            if (sent) {
                // The settings' Monero page reads the account from there.
                saveAccount(MoneroAccount(text, if (info != null) watcherUrl else "", info?.pubkey.orEmpty(), network.name.lowercase(), System.currentTimeMillis() / 1000L,
                    info?.relays.orEmpty(), false))
                viewKey?.let { saveViewKey(it) }
                show(StateParam(text, info, false))
            } else {
                show(SetupPhases.AddressEntry(text), errNotPublished)
            }
        }
    }

    /**
     * A new wallet: its keys are drawn (LazyValueProvider case 27) and its seed, the spend secret
     * written in 25 words, is shown; once the seed is shown, its words ([relays], in order) are
     * asked back at three random positions before the wallet is used (WatcherTask checks them).
     */
    override fun createWallet() {
        if (phase !is SetupPhases.SeedWords) {
            if (relays.isEmpty()) {
                val keys = LazyValueProvider(27.toByte()).invoke() as StealthAddressKeys
                secretKeys = keys
                relays = seedWords(keys.spendSecret)
            }
            return show(SetupPhases.SeedWords.INSTANCE)
        }
        relayCandidates = relays.indices.shuffled(random).take(3).sorted()
        show(SetupPhases.ViewKeyState(relayCandidates))
    }

    /** Keeps the existing setup (its pay-to address) and publishes it again. */
    override fun upgrade() = publishAddress()

    /** The setup is done: the finished phase is shown. */
    override fun finish() {
        cancelPendingRequests()
        show(SetupState.READY)
    }

    /**
     * Looks up the watcher at the URL entered: an unusable URL shows the URL error; otherwise the
     * lookup phase shows while the watcher's info is read (a prefetch for the same URL is reused).
     */
    override fun loadWatcher() {
        val url = normalizeUrl(watcherUrl)
        if (url == null) {
            show(LookupState(watcherUrl, false), errUrl)
            return
        }
        val current = phase
        if (current is LookupState && current.loading) return
        rescanPending = false
        watcherUrl = url
        val reuse = refreshJob?.takeIf { resolvedUrl == url }
        if (reuse == null) refreshJob?.cancel()
        refreshJob = null
        resolvedUrl = null
        show(LookupState(url, true))
        connectJob?.cancel()
        connectJob = coroutineScope.launch {
            val info = try {
                (reuse?.await() ?: watcher.fetchNodeInfo(url, "load")) as? WatcherInfo
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            watcherInfo = info
            if (info == null) {
                show(LookupState(url, false), errTimeout)
            } else if (!info.network.equals(network.name, ignoreCase = true)) {
                show(LookupState(url, false), errWatcherNetwork)
            } else {
                show(SetupPhases.AddressEntry(pendingAddress ?: ""))
            }
        }
    }

    override fun cancelCheck() = cancelPendingRequests()

    /** The personal watcher's input, empty, in place of the watcher URL. */
    override fun startPersonal() {
        errorState = null
        rescanPending = false
        show(PersonalState("", "", false, false, false))
    }

    /** Checks the personal watcher's input: a key and a relay are both needed. */
    override fun loadPersonal() {
        val personal = phase as? PersonalState ?: return
        if (personal.loading) return
        when {
            personal.input.isBlank() -> postStatus(personalErrInput)
            personal.relay.isBlank() -> postStatus(personalErrRelay)
            else -> {
                errorState = personal
                confirmPersonal()
            }
        }
    }

    override fun backToWatcher() = resetWatcher()

    /** The personal watcher's input is used as the watcher to register with. */
    override fun confirmPersonal() {
        val personal = errorState ?: phase as? PersonalState ?: return
        scanJob = personal
        show(ScanConfig(null, null, false, false))
    }

    override fun setAddress(address: String) {
        val current = phase
        if (current is SetupPhases.AddressEntry) show(SetupPhases.AddressEntry(address))
        if (current is ExistingKey) show(ExistingKey.copy(current, address, null, 2), stateFlow.value.status)
        pendingAddress = null
    }

    override fun setWatcherUrl(url: String) {
        watcherUrl = url
        val current = phase
        if (current is LookupState && !current.loading) show(LookupState(url, false))
    }

    override fun setPersonalInput(input: String) {
        val current = phase as? PersonalState ?: return
        show(PersonalState.copy(current, input, null, false, false, false, 30))
    }

    override fun setPersonalRelay(relay: String) {
        val current = phase as? PersonalState ?: return
        show(PersonalState.copy(current, null, relay, false, false, false, 29))
    }

    override fun setReplacePayto(replace: Boolean) {
        replacePayto = replace
    }

    companion object {
        /**
         * The seed of a 32-byte spend [secret] in the Monero word list (MnemonicWordlist): each
         * little-endian 4-byte group gives three words, and a 25th repeats the word the CRC32 of
         * the 24 words' three-letter prefixes picks (the rule of WalletActionTask case 4, which stays
         * out of the build).
         */
        @JvmStatic
        fun seedWords(secret: ByteArray): List<String> {
            @Suppress("UNCHECKED_CAST")
            val list = MnemonicWordlist.words.value as List<String>
            val n = list.size.toLong()
            val words = ArrayList<String>(25)
            for (group in 0 until 8) {
                var chunk = 0L
                for (i in 3 downTo 0) chunk = chunk shl 8 or (secret[group * 4 + i].toLong() and 0xff)
                val first = chunk % n
                val second = (chunk / n + first) % n
                val third = (chunk / n / n + second) % n
                words += list[first.toInt()]
                words += list[second.toInt()]
                words += list[third.toInt()]
            }
            val crc = java.util.zip.CRC32()
            words.forEach { crc.update(it.take(3).toByteArray(Charsets.UTF_8)) }
            return words + words[(crc.value % 24).toInt()]
        }

        @JvmField val errUrl: Any = WatcherSetupViewModel.errUrl
        @JvmField val errWatcherNetwork: Any = WatcherSetupViewModel.errWatcherNetwork
        @JvmField val errSubaddress: Any = WatcherSetupViewModel.errSubaddress
        @JvmField val errIntegrated: Any = WatcherSetupViewModel.errIntegrated
        @JvmField val errAddress: Any = WatcherSetupViewModel.errAddress

        /** A watch address that does not parse as an address at all. */
        @JvmField val errAddressFormat: Any = WatcherSetupViewModel.errAddress
        @JvmField val errNetwork: Any = WatcherSetupViewModel.errNetwork

        /** A watch address of another network than the main net. */
        @JvmField val errMainnet: Any = WatcherSetupViewModel.errNetwork
        @JvmField val errViewKeyFormat: Any = WatcherSetupViewModel.errViewKeyFormat
        @JvmField val errViewKeyMismatch: Any = WatcherSetupViewModel.errViewKeyMismatch
        @JvmField val errNotPublished: Any = WatcherSetupViewModel.errNotPublished
        @JvmField val errTimeout: Any = WatcherSetupViewModel.errTimeout
        @JvmField val personalErrInput: Any = WatcherSetupViewModel.errPersonalInput
        @JvmField val personalErrRelay: Any = WatcherSetupViewModel.errPersonalRelay
        @JvmField val errTorBlocked: Any = resourceText(R.string.send_blocked_tor)

        /** The watcher URL to use for [url] (https, or http on a local host), or null. */
        @JvmStatic
        fun normalizeUrl(url: String): String? = WatcherSetupViewModel.parseWatcherUrl(url.trim())
    }
}
