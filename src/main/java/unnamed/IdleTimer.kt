package unnamed

import androidx.compose.runtime.MutableState as ObservableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class IdleTimer(
    private val state: ObservableState<Boolean?>,
    private val mode: Byte
)
{
    suspend fun run() {
        // Modes 0 to 2 clear the state after a minute. Any other mode sets it true after 1.5
        // seconds.
        when (mode) {
            0.toByte() -> {
                delay(60.seconds)
                state.value = null
            }
            1.toByte() -> {
                delay(60.seconds)
                state.value = null
            }
            2.toByte() -> {
                delay(60.seconds)
                state.value = null
            }
            else -> {
                delay(1.500.seconds)
                state.value = true
            }
        }
    }
}
