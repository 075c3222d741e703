/*
 * Runs one of two session actions inside a coroutine, chosen by mode.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DispatchLambda2(
    private val mode: Byte,
    private val session: unnamed.SessionHandle,
): suspend CoroutineScope.() -> Unit
{
    override suspend fun invoke(coroutineScope: CoroutineScope): Unit
    {
        when( mode )
        {
            // Only mode 0 hands the session to SessionDispatcher; every other byte value calls
            // awaitNext on the session itself.
            0.toByte() -> unnamed.SessionDispatcher.handle( this.session )
            else -> this.session.awaitNext()
        }
    }
}
