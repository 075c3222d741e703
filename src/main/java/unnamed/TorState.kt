/*
 * The states of the app-side Tor manager (NewnymScheduler.state), which the Tor banner, the send
 * gate and the relay engine read. The decompiled callers name them IdleState, ConnectingState or
 * StartingState, ReadyState and ActiveState; the first-commit Kotlin files import them under those
 * names.
 */
package unnamed

sealed interface TorState {
    /** No holder wants Tor, so the :tor process is not bound. */
    object Idle : TorState

    /** The session is starting; [progress] is tor's bootstrap percentage once it has reported one. */
    data class Connecting(val progress: Int?) : TorState

    /** Tor has bootstrapped and its SOCKS port takes connections. */
    object Ready : TorState

    /** The session ended or failed while holders remain; a new request starts it again. */
    object Failed : TorState
}
