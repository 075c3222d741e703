/*
 * The body NewnymScheduler.performNewnym runs under its 15-second timeout: one NEWNYM signal over
 * the scheduler's control connection. The extra constructor takes the arguments of the decompiled
 * call (a null completion and the label).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ControllerNewnymLambda(private val owner: NewnymScheduler) : suspend (CoroutineScope) -> Boolean {
    constructor(owner: NewnymScheduler, completion: Continuation<*>?, label: Int) : this(owner)

    override suspend fun invoke(scope: CoroutineScope): Boolean = owner.controller.newnym()
}
