/*
 * Tests WatcherSetupViewModel against a local watcher server, with DataStore-backed settings and
 * tips in a temp dir and secrets in a KeyValueStore under Robolectric. It covers several
 * behaviours: info fetches cached for a day and logged per read, and registering the stored view
 * key after normalising it. It also covers switching watcher instead when the URL differs or the
 * key is not hex, finding the saved account for this address only, and resolving each URL once.
 * The last part covers version and URL parsing, and SetupViewModel's WatcherTask dismissing an
 * error and restoring the earlier phase.
 */
package unnamed

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.stubs.watcher.WatcherServer
import com.melneno.tips.watcher.WatcherInfo
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.annotation.ConscryptMode

/**
 * Job 36: the watcher setup reads a watcher's info and registers the stored view key with it, or
 * switches watchers; dismissing an error of a new wallet's seed check (WatcherTask) drops the keys
 * and restores the phase before the failure (the check itself runs in MoneroSetupTest, through the
 * start).
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WatcherSetupViewModelTest {
    private val address = "44AFFq5kSiGBoZ4NMDwYtN18obc8AemS33DBLWs3H7otXft3XjrpDtQGv7SqSsaBYBb98uNbr2VBBEt7f2wfn3RVGQBEP3A"
    private val dir: File = Files.createTempDirectory("watcher").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val settings = AccountSettingsStore(
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
        AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
    ) {}
    private val tips = TipRepository(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "tips.preferences_pb") })
    private val secrets = KeyValueStore(RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() })
    /**
     * The server reports the key "cd"×32, the network "mainnet" and version "0.5.1"; that version
     * passes isValidVersion in the first test.
     */
    private val server = WatcherServer("cd".repeat(32), "mainnet", "0.5.1").start()
    /**
     * The view model's log callback appends each line here, so the tests can count reads and
     * inspect their wording.
     */
    private val log = ArrayList<String>()
    /**
     * watcherUrl is pointed at the server right after construction; resetWatcherUrl and
     * refreshWatcherInfo work from this value.
     */
    private val vm = WatcherSetupViewModel(
        false, NetworkService(OkHttpClient(), tips), WalletClient(tips), SettingsRepository(settings), secrets,
        {}, scope, address, { log.add(it) },
    ).also { it.watcherUrl = server.url }

    @After
    fun stop() = server.close()

    @Test
    fun storedViewKeyIsRegisteredWithTheConfiguredWatcher() = runBlocking {
        val info = vm.fetchNodeInfo(server.url, "resolve") as com.melneno.tips.watcher.WatcherInfo
        assertEquals("cd".repeat(32), info.pubkey)
        assertTrue(vm.isValidVersion(info.version))
        // A second read within the cache period; only one /v1/info hit may reach the server.
        vm.fetchNodeInfo(server.url, "resolve")
        // The info is kept for a day: the second read asks the watcher nothing, and only the first is marked.
        assertEquals(1, server.hits("/v1/info"))
        // The first line holds the path, the purpose "resolve" and the URL, and ends with the
        // first-read suffix.
        assertTrue(log[0], log[0].startsWith("/v1/info resolve ${server.url}: ") && log[0].endsWith(" (first since the setup opened)"))
        assertFalse(log[1].contains("first"))

        // Stored with a leading space, upper-case hex and a trailing newline; the server must
        // receive it trimmed and lower-cased as "ab"×32.
        secrets.putString("monero.view_key", " " + "AB".repeat(32) + "\n")
        vm.syncRegistration(WatcherConfig(address, server.url, true))
        assertEquals("ab".repeat(32), server.viewKeyOf(address))
        // Registering with the configured watcher leaves MONERO_WATCHER_URL unset.
        assertNull(tips.preferences.first()[TipRepository.MONERO_WATCHER_URL])
    }

    @Test
    fun otherWatcherOrMissingKeySwitchesWatcherWithoutRegistering() = runBlocking {
        // When the config names a different watcher, the view model stores its own server URL
        // under MONERO_WATCHER_URL instead of registering.
        vm.syncRegistration(WatcherConfig(address, "https://other.example", true))
        assertEquals(server.url, tips.preferences.first()[TipRepository.MONERO_WATCHER_URL])
        // After a reset, a key that is not hex leads to the same switch, and nothing is registered
        // for the address.
        tips.resetSettings()
        secrets.putString("monero.view_key", "not hex")
        vm.syncRegistration(WatcherConfig(address, server.url, true))
        assertEquals(server.url, tips.preferences.first()[TipRepository.MONERO_WATCHER_URL])
        assertNull(server.viewKeyOf(address))
    }

    @Test
    fun storedRegistrationIsFoundForThisAddressOnly() = runBlocking {
        assertNull(vm.loadRegisteredValue())
        // A saved account is returned only when its address matches the view model's. Saving one
        // for "4other" replaces it, so the lookup gives null again.
        tips.saveSettings(MoneroAccount(address, server.url, "cd".repeat(32), "mainnet", 1L, emptyList(), false))
        assertEquals(server.url, (vm.loadRegisteredValue() as MoneroAccount).watcherUrl)
        tips.saveSettings(MoneroAccount("4other", server.url, "", "mainnet", 1L, emptyList(), false))
        assertNull(vm.loadRegisteredValue())
    }

    @Test
    fun watcherUrlIsResolvedOncePerUrlAndResetClearsTheError() = runBlocking {
        vm.setError(WatcherSetupViewModel.errUrl)
        vm.resetWatcherUrl()
        // Reset returns to Loading on the current URL with the error cleared and both flags false.
        assertEquals(WatcherSetupData(WatcherSetupScreen.Loading(server.url), null, false, false, null), vm.stateStore.value)
        vm.refreshWatcherInfo()
        // Waits for the first resolve to be logged before trying another URL.
        withTimeout(5000) { while (log.isEmpty()) delay(10) }
        vm.watcherUrl = "http://watcher.example"
        vm.refreshWatcherInfo()
        // A fixed 200 ms leaves room for a second log line, which must not appear because plain
        // http to a non-loopback host is not resolved.
        delay(200)
        // The same URL is not resolved twice, and plain http to another host is not resolved at all.
        assertEquals(1, log.size)
        assertEquals(1, server.hits("/v1/info"))
    }

    @Test
    fun versionAndUrlRules() {
        assertTrue(vm.isValidVersion("1.0"))
        // "1.0" and "0.5.1" pass, while "0.4.9", a single component "1" and null fail.
        assertFalse(vm.isValidVersion("0.4.9"))
        assertFalse(vm.isValidVersion("1"))
        assertFalse(vm.isValidVersion(null))
        assertEquals("https://w.example", WatcherSetupViewModel.parseWatcherUrl("https://w.example/"))
        assertEquals("http://127.0.0.1:8080", WatcherSetupViewModel.parseWatcherUrl("http://127.0.0.1:8080"))
        assertNull(WatcherSetupViewModel.parseWatcherUrl("http://w.example"))
        assertNull(WatcherSetupViewModel.parseWatcherUrl("ftp://w.example"))
    }

    // The new-wallet seed check (WatcherTask) over this watcher setup.
    private val setup by lazy { SetupViewModel(Network2.MAINNET, vm, { false }, null, false) }
    /**
     * Twenty-five placeholder words, later set as the setup's relays.
     */
    private val words = (0 until 25).map { "word$it" }

    private fun newWallet() {
        setup.watcherUrl = server.url
        setup.watcherInfo = runBlocking { vm.fetchNodeInfo(server.url, "load") as WatcherInfo }
        // Two 32-byte keys filled with counting bytes, each with its last byte zeroed.
        setup.secretKeys = StealthAddressKeys(ByteArray(32) { (it + 1).toByte() }.also { it[31] = 0 }, ByteArray(32) { (it + 7).toByte() }.also { it[31] = 0 })
        setup.relays = words
        // Non-empty candidates, so the test can see them cleared.
        setup.relayCandidates = listOf(3, 7, 11)
    }

    @Test
    fun dismissingAnErrorDropsTheKeysAndRestoresThePhaseBeforeTheFailure() {
        newWallet()
        val before = LookupState(server.url, false)
        // savedFailure holds the phase to restore, and the timeout error is posted as the current
        // status.
        setup.savedFailure = before
        setup.postStatus(SetupViewModel.errTimeout)
        val shown = mutableStateOf<Any>(true)
        // Dismissing through WatcherTask with the shown state true: afterwards it must be false,
        // the keys dropped, the candidates emptied, the saved phase restored and the status
        // cleared.
        WatcherTask(setup, shown, 0).invoke()
        assertEquals(false, shown.value)
        assertNull(setup.secretKeys)
        assertEquals(emptyList<Int>(), setup.relayCandidates)
        assertEquals(before, setup.stateFlow.value.phase)
        assertNull(setup.stateFlow.value.status)
    }
}
