/*
 * The states of the app-side Tor manager (NewnymScheduler.state), which the Tor banner, the send
 * gate and the relay engine read. The decompiled callers name them IdleState, ConnectingState or
 * StartingState, ReadyState and ActiveState; the first-commit Kotlin files import them under those
 * names.
 */
package unnamed

sealed interface TorState : TorUiStates.ConnectionState {
    /** No holder wants Tor, so the :tor process is not bound. */
    object Idle : TorState

    /** The session is starting; [progress] is tor's bootstrap percentage once it has reported one. */
    data class Connecting(override val progress: Int?) : TorState, TorUiStates.ConnectingState

    /** Tor has bootstrapped and its SOCKS port takes connections. */
    object Ready : TorState, TorUiStates.ReadyState

    /** The session ended or failed while holders remain; a new request starts it again. */
    object Failed : TorState, TorUiStates.ActiveState
}

/**
 * The names the decompiled Tor UI (TorUiKt.java, which imports them) reads these states by, the
 * same as the first-commit Kotlin files' import aliases: ConnectionState for any [TorState],
 * ConnectingState for [TorState.Connecting], ReadyState.INSTANCE for [TorState.Ready] and
 * ActiveState.INSTANCE for [TorState.Failed]. The package already has other classes named
 * ConnectionState (a relay's connection phase) and ReadyState, hence the holder.
 */
object TorUiStates {
    interface ConnectionState

    interface ConnectingState : ConnectionState {
        /** Tor's bootstrap percentage once it has reported one. */
        val progress: Int?
    }

    interface ReadyState : ConnectionState {
        companion object {
            @JvmField
            val INSTANCE: ReadyState = TorState.Ready
        }
    }

    interface ActiveState : ConnectionState {
        companion object {
            @JvmField
            val INSTANCE: ActiveState = TorState.Failed
        }
    }
}
