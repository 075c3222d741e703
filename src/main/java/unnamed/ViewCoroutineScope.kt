/*
 * A coroutine scope tied to a view that reuses its parent's context and starts input sessions.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class ViewCoroutineScope(
    val view: View,
    val inputHost: InputHost,
    private val parentScope: CoroutineScope
) : CoroutineScope {

    val sessionRef = AtomicReference<Any?>(null)

    /**
     * The context is read from parentScope on each access, so cancelling the parent also cancels
     * work launched here.
     */
    override val coroutineContext: CoroutineContext
        get() = parentScope.coroutineContext

    /**
     * Returns Nothing, so it ends only by throwing, such as on cancellation.
     */
    suspend fun startSession(request: InputRequest): Nothing {
        val initializer = SessionInitializer(request, this, 1)
        val session = SessionBody(this, null, 3)
        runScoped(SessionSwitchBlock(initializer, sessionRef, session, null, 12))
    }
}
