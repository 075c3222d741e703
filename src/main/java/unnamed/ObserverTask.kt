/*
 * Runs one collection of the source's updates into the target list: kind 0 or 1 is passed on to
 * the collector, and any other kind maps to 2. The call suspends until the updates flow completes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the source's updates into the target; [kind] selects the collector.
 */
class ObserverTask(
    private val kind: Byte,
    private val source: ThemeHolder,
    private val target: ParcelableSnapshotStateList
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                source.updates.collect(ObserverCompose(target, 0))
            }
            1 -> {
                source.updates.collect(ObserverCompose(target, 1))
            }
            else -> {
                source.updates.collect(ObserverCompose(target, 2))
            }
        }
    }
}
