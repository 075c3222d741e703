/*
 * The view model of the built-in Tor switch (TorUiKt's viewModelLocal; MainShell takes it from the
 * activity's factory): whether the user has Tor on, the Tor manager's connection state, a switch
 * in progress and how the last one failed, and the route the app returns to after it restarted
 * itself to apply a switch ("The app may restart once to apply this").
 */
package unnamed

import java.io.IOException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeferredState(
    private val torSwitch: TorSwitch,
    private val torManager: NewnymScheduler,
    private val returnStore: TorReturnStore,
) : ViewModel() {
    /** True while the user has Tor on; the banner, sheet and progress dialog show only then. */
    val armedState: StateFlow<Boolean> = torSwitch.state

    val connectionState: StateFlow<TorState?> = torManager.sendState

    private val toggle = MutableStateFlow<SwitchDirection?>(null)

    /** The direction of the switch now running, null when none is. */
    val toggleState: StateFlow<SwitchDirection?> = toggle.asStateFlow()

    private val error = MutableStateFlow<TorToggleState?>(null)

    /** How the last switch failed, null after a switch went through. */
    val errorState: StateFlow<TorToggleState?> = error.asStateFlow()

    /** The route armed before the restart that brought the app up, taken once. */
    val restartUrl: String? = returnStore.take()

    fun isEnabled(): Boolean = torSwitch.state.value

    /** Remembers [route] so that the next start returns to it. */
    fun armRestartReturn(route: String) = returnStore.arm(route)

    /** Starts the Tor session again after it failed, while Tor is on. */
    fun retry() {
        if (isEnabled()) torManager.startJob()
    }

    /** The details sheet was closed: the failure it showed has been seen. */
    fun afterHidden() {
        error.value = null
    }

    /** The progress dialog was confirmed: the failure it may have shown has been seen. */
    fun afterSecondDismissed() {
        error.value = null
    }

    /** The user confirmed the switch: Tor goes the other way, stored before it is applied. */
    fun afterFirstDismissed() {
        val enable = !isEnabled()
        toggle.value = if (enable) SwitchDirection.ON else SwitchDirection.OFF
        error.value = null
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { torSwitch.setEnabled(enable) }
            } catch (e: IOException) {
                error.value = if (enable) TorToggleState.ON_FAILED else TorToggleState.OFF_FAILED
            } finally {
                toggle.value = null
            }
        }
    }
}
