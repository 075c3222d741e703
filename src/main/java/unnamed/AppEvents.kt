package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** App-wide one-shot events; emitting never suspends, and the oldest unread event is dropped. */
object AppEvents {
    private val flow = MutableSharedFlow<AppEvent>(0, 8, BufferOverflow.DROP_OLDEST)

    @JvmStatic val events: SharedFlow<AppEvent> = flow.asSharedFlow()

    @JvmStatic fun emit(event: AppEvent) {
        flow.tryEmit(event)
    }
}

sealed interface AppEvent

/** A requested account switch was refused because the switch guard was locked. */
object AccountSwitchBlocked : AppEvent
