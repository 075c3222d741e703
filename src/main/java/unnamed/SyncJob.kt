/*
 * Collects source.changes() into a SyncCollector writing to target. It uses variant 0 for mode 0
 * and 1 for any other mode, and suspends until collection ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SyncJob(
    private val source: SyncSource,
    private val target: SyncTarget,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val changes = source.changes()
        val collector = when (mode) {
            0.toByte() -> SyncCollector(target, 0)
            else -> SyncCollector(target, 1)
        }
        changes.collect(collector)
    }
}
