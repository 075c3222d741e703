/*
 * A coroutine body that waits, then runs one task: the seed copy schedules the clipboard clear
 * this way (a minute after the copy); a task given as a suspend function is simply called.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedTask(
    @JvmField val delayMillis: Long,
    @JvmField val task: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        when (val t = task) {
            is ClipboardClearJob -> t.run()
            is Function1<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                (t as suspend () -> Any?).invoke()
            }
        }
    }
}
