package unnamed

import androidx.compose.runtime.MutableState as ObservableState
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration.Companion.seconds

internal class IdleTimer(
    private val state: ObservableState<Boolean?>,
    private val mode: Byte
)
    : Function2<Any?, Any?, Any?>
{
    /**
     * The LaunchedEffect body form the composables build it in (LambdaContent, SeedCopyUi): the
     * state, no completion yet (the effect starts it), the mode.
     */
    constructor(state: ObservableState<*>, completion: Continuation<*>?, mode: Byte) :
        this(@Suppress("UNCHECKED_CAST") (state as ObservableState<Boolean?>), mode)

    /** Runs [run] as the effect's body: (the effect's scope, its continuation). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        this::run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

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
