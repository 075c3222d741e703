package unnamed

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.stubs.watcher.WatcherServer
import com.melneno.tips.watcher.WatcherInfo
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.annotation.ConscryptMode

/**
 * Job 36: a new wallet's seed check (WatcherTask) registers the wallet's address and view key with
 * the watcher once the words asked back match, shows the check again as wrong otherwise, and
 * dismissing an error drops the keys and restores the phase before the failure.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class WatcherTaskTest {
    private val dir: File = Files.createTempDirectory("watchertask").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val settings = AccountSettingsStore(
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
        AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
    ) {}
    private val tips = TipRepository(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "tips.preferences_pb") })
    private val secrets = KeyValueStore(RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() })
    private val server = WatcherServer("cd".repeat(32), "mainnet", "0.5.1").start()
    private val watcher = WatcherSetupViewModel(
        false, NetworkService(OkHttpClient(), tips), WalletClient(tips), SettingsRepository(settings), secrets,
        {}, scope, "", {},
    ).also { it.watcherUrl = server.url }
    private val setup = SetupViewModel(Network2.MAINNET, watcher, { false }, null, false)
    private val words = (0 until 25).map { "word$it" }

    @After
    fun stop() = server.close()

    private fun newWallet() {
        setup.watcherUrl = server.url
        setup.watcherInfo = runBlocking { watcher.fetchNodeInfo(server.url, "load") as WatcherInfo }
        setup.secretKeys = StealthAddressKeys(ByteArray(32) { (it + 1).toByte() }.also { it[31] = 0 }, ByteArray(32) { (it + 7).toByte() }.also { it[31] = 0 })
        setup.relays = words
        setup.relayCandidates = listOf(3, 7, 11)
    }

    private fun phaseAfter(wait: (SetupState) -> Boolean): SetupState {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val phase = setup.stateFlow.value.phase
            if (wait(phase)) return phase
            Thread.sleep(20)
        }
        return setup.stateFlow.value.phase
    }

    @Test
    fun matchingWordsRegisterTheNewWallet() {
        newWallet()
        WatcherTask(setup, mutableStateOf(listOf(" Word3 ", "word7", "WORD11")), 1).invoke()
        val phase = phaseAfter { it is StateParam }
        assertTrue(phase.toString(), phase is StateParam)
        val address = (phase as StateParam).address
        assertEquals(setup.privateKey.toString(), address)
        assertEquals(address, setup.pendingAddress)
        // The watcher holds the new wallet's view key (its view secret, in hex).
        assertEquals((7 until 38).joinToString("") { "%02x".format(it) } + "00", server.viewKeyOf(address))
    }

    @Test
    fun aWrongWordShowsTheCheckAgainAsWrong() {
        newWallet()
        WatcherTask(setup, mutableStateOf(listOf("word3", "word8", "word11")), 1).invoke()
        assertEquals(SetupPhases.ViewKeyState(listOf(3, 7, 11), true), setup.stateFlow.value.phase)
        assertNull(setup.privateKey)
        assertEquals(0, server.hits("/v1/register"))
    }

    @Test
    fun dismissingAnErrorDropsTheKeysAndRestoresThePhaseBeforeTheFailure() {
        newWallet()
        val before = LookupState(server.url, false)
        setup.savedFailure = before
        setup.postStatus(SetupViewModel.errTimeout)
        val shown = mutableStateOf<Any>(true)
        WatcherTask(setup, shown, 0).invoke()
        assertEquals(false, shown.value)
        assertNull(setup.secretKeys)
        assertEquals(emptyList<Int>(), setup.relayCandidates)
        assertEquals(before, setup.stateFlow.value.phase)
        assertNull(setup.stateFlow.value.status)
    }
}
