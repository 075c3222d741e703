/*
 * Wraps a Compose Density, delegating every unit conversion, and adds a one-shot signal: awaitIdle
 * takes the mutex and clears both flags, then markStopped or markCancelled sets its flag and
 * releases it, waking awaitStopped.
 */
package unnamed

import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class CancellableDensity(
    private val density: Density
) : Density by density {
    private var stopRequested = false
    private var cancelRequested = false

    // Held while waiting; released by markStopped or markCancelled
    private val signal = Mutex()

    fun markStopped() {
        stopRequested = true

        // Mutex.unlock throws when nothing holds the lock, so this check makes repeated or
        // unpaired mark calls harmless.
        if (signal.isLocked) {
            signal.unlock()
        }
    }

    fun markCancelled() {
        cancelRequested = true

        if (signal.isLocked) {
            signal.unlock()
        }
    }

    suspend fun awaitIdle() {
        signal.lock()

        stopRequested = false
        cancelRequested = false
    }

    suspend fun awaitStopped(): Boolean {
        if (!stopRequested && !cancelRequested) {
            // Locking then unlocking at once just waits for a mark call's release without keeping
            // the mutex; true means stopped, false means cancelled.
            signal.lock()
            signal.unlock()
        }

        return stopRequested
    }
}
