/*
 * Drives OutboundSendGate through Robolectric's shadow ConnectivityManager. It clears the active
 * network, then fires the registered network callbacks by hand and reads isAllowed and the gate's
 * current state after each change.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 53: sends are held back while there is no default network and let through once one is up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OutboundSendGateTest {
    @Test
    fun gateFollowsTheDefaultNetwork() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // The default network is kept so it can still be passed to onAvailable and onLost after
        // the shadow has dropped it.
        val network = connectivity.activeNetwork!!
        assertTrue(OutboundSendGate(context).isAllowed())

        shadowOf(connectivity).setActiveNetworkInfo(null)
        // This gate is built after the network is cleared, so it starts while no network is
        // active.
        val gate = OutboundSendGate(context)
        assertFalse(gate.isAllowed())
        assertEquals(GateState, gate.state.current.value)

        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        assertTrue(gate.isAllowed())
        assertEquals(GateOpen, gate.state.current.value)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        assertFalse(gate.isAllowed())
    }
}
