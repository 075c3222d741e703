/*
 * Holds account switches back while a running session has work that must not move to another
 * account (TranslatorServiceClient's addAccount and activate answer SwitchBlocked while
 * state.locked is true and a session runs). hold and release set the lock.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SwitchGuard {
    private val lockedFlow = MutableStateFlow(false)

    @JvmField
    val state: State = State(lockedFlow.asStateFlow())

    /** Whether switches are held back. */
    class State(@JvmField val locked: StateFlow<Boolean>)

    /** Holds switches back until release. */
    fun hold() {
        lockedFlow.value = true
    }

    fun release() {
        lockedFlow.value = false
    }
}
