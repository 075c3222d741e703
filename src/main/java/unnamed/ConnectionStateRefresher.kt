/*
 * Forwards a refresh to Coroutines.followSource, packing the attempt number, scope and pending
 * value into a ConnectionHolder with tag zero.
 */
package unnamed

class ConnectionStateRefresher(
    private val scope: ContentScope,
    private val lock: SyncLock,
    private val target: FollowTarget,
    private val handler: ValueHolder,
) {
    suspend fun refresh(
        attempt: Int,
        pendingValue: Boolean?,
    ) {
        Coroutines.followSource(lock, target, handler, ConnectionHolder(0.toByte(), attempt, scope, pendingValue))
    }
}
