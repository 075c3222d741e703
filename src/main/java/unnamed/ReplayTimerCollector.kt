/*
 * Turns a subscriber count into sharing commands. Any positive count starts sharing at once.
 * Otherwise it waits the owner's stop delay, then stops, and after the reset delay it clears the
 * replay cache.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.delay

class ReplayTimerCollector(
    private val owner: SyncParent
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, delayed: Int) {
        val owner = this.owner
        // Read before any waiting, so a later change to resetDelay does not affect a call already
        // in progress.
        val minActiveDuration = owner.resetDelay

        if (delayed > 0) {
            collector.emit(SharingCommand.START)
            return
        }

        val interval =
            owner.stopDelay

        delay(interval)

        // When the reset delay is zero or less, the plain STOP is skipped and the replay cache is
        // cleared right away.
        if (minActiveDuration <= 0) {
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
            return
        }

        collector.emit(SharingCommand.STOP)

        delay(minActiveDuration)

        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
