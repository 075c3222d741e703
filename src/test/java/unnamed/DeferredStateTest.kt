/*
 * Drives DeferredState through real TorSwitch, NewnymScheduler and TorReturnStore objects backed
 * by files in a temporary folder. afterFirstDismissed starts a switch, and awaitSwitch pumps the
 * Robolectric main looper until toggleState returns to null. After that the test checks the stored
 * flag, the shared ConnectionSettings mode and errorState. The return-route test builds several
 * view models over one TorReturnStore to show the route lasts only until it is first read.
 */
package unnamed

import android.app.Application
import android.os.Looper
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 52: the Tor view model's switch, its failure and the return route after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DeferredStateTest {
    private val dir: File = Files.createTempDirectory("tor-ui").toFile()
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and tearDown cancels the
     * whole scope so no switch or collector outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Every view model a test builds shares this object, so its mode shows what the last switch
     * did.
     */
    private val settings = ConnectionSettings()

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    /**
     * The return store defaults to a file in the test folder; the restart test passes its own so
     * that several view models share it.
     */
    private fun viewModel(enabledStore: TorEnabledStore, returnStore: TorReturnStore = TorReturnStore(File(dir, "return"))) =
        DeferredState(
            TorSwitch(settings, enabledStore, {}, {}, {}),
            NewnymScheduler(NetworkConfig(RuntimeEnvironment.getApplication()), scope, ControlConnection(settings)),
            returnStore,
        )

    /** Runs the main looper until the switch now running has ended (bounded). */
    private fun DeferredState.awaitSwitch() {
        val deadline = System.currentTimeMillis() + 10_000
        while (toggleState.value != null && System.currentTimeMillis() < deadline) {
            // Robolectric's main looper does not run posted work by itself, so anything the switch
            // posts to the main thread runs only here.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails the test if the switch is still running after the 10-second bound, instead of
        // hanging.
        assertNull(toggleState.value)
    }

    @Test
    fun confirmedSwitchTurnsTorOnAndBackOff() {
        val enabledStore = TorEnabledStore(File(dir, "tor-enabled"))
        val model = viewModel(enabledStore)
        assertFalse(model.isEnabled())
        // The switch may end before afterFirstDismissed returns, so the directions are recorded.
        val seen = java.util.Collections.synchronizedList(mutableListOf<SwitchDirection?>())
        // Unconfined starts collecting at once on this thread, so the initial null is recorded
        // before the switch begins.
        val watch = scope.launch(Dispatchers.Unconfined) { model.toggleState.collect { seen += it } }

        model.afterFirstDismissed()
        model.awaitSwitch()
        assertTrue(model.armedState.value)
        assertTrue(enabledStore.isEnabled())
        assertEquals(ProxyMode.TOR, settings.mode)
        assertNull(model.errorState.value)

        model.afterFirstDismissed()
        model.awaitSwitch()
        assertFalse(model.isEnabled())
        assertEquals(ProxyMode.DIRECT, settings.mode)
        watch.cancel()
        assertEquals(listOf(null, SwitchDirection.ON, null, SwitchDirection.OFF, null), seen)
    }

    @Test
    fun switchThatCannotBeStoredReportsTheFailureAndKeepsTorOff() {
        // The flag file's folder is a plain file, so the switch can't be stored.
        val blocker = File(dir, "blocked").apply { writeText("") }
        val model = viewModel(TorEnabledStore(File(blocker, "tor-enabled")))

        model.afterFirstDismissed()
        model.awaitSwitch()
        // The failure shows up as ON_FAILED in errorState, and afterFirstDismissed itself does not
        // throw.
        assertEquals(TorToggleState.ON_FAILED, model.errorState.value)
        assertFalse(model.isEnabled())
        assertEquals(ProxyMode.DIRECT, settings.mode)
    }

    @Test
    fun routeArmedBeforeARestartIsTakenOnceByTheNextViewModel() {
        val returnStore = TorReturnStore(File(dir, "return"))
        val enabledStore = TorEnabledStore(File(dir, "tor-enabled"))
        viewModel(enabledStore, returnStore).armRestartReturn("settings/privacy")

        assertEquals("settings/privacy", viewModel(enabledStore, returnStore).restartUrl)
        // The second view model took the route, so a third one finds none.
        assertNull(viewModel(enabledStore, returnStore).restartUrl)
    }
}
