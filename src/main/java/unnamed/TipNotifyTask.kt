/*
 * The background tip check's closing step, run with withContext: kind 2 closes the session the
 * check restored (SessionManager.closeSession; the saved login and data stay). The tree creates
 * only kind 2.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TipNotifyTask(
    private val holder: SessionManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        2 -> holder.closeSession()
        else -> throw IllegalArgumentException("TipNotifyTask kind $kind")
    }
}
