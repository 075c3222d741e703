/*
 * Waits out delayLon, then fails any continuation still suspended on the gesture scope with an
 * ElapsedTime carrying that delay.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedResumeLambda(
    private val delayLon: Long,
    private val gestureScope: unnamed.GestureScope
): suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(cs: CoroutineScope)
    {
        // The wait is split in two, so 100 becomes 92 then 8, and the total stays delayLon.
        unnamed.CoroutineUtils.delay(delayLon - 8L)
        unnamed.CoroutineUtils.delay(8L)

        val continuation = gestureScope.suspendedContinuation ?: return
        continuation.resumeWith(
            Result.failure(
                unnamed.ElapsedTime(delayLon)
            )
        )
    }
}
