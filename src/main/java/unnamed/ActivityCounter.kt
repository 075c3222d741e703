/*
 * Counts overlapping units of work and publishes whether any run as a StateFlow; trackConcurrent
 * brackets a suspend block with adjust(1) and adjust(-1).
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Counts concurrent in-flight units of work; [isActive] reflects whether
 * the count is positive.
 */
internal class ActivityCounter {
    private var count = 0
    private val _isActive = MutableStateFlow(false)
    val isActive: StateFlow<Boolean> = _isActive.asStateFlow()

    fun adjust(delta: Int) {
        // The lock keeps count and flag in step across threads; a negative count reads as
        // inactive.
        synchronized(this) {
            count += delta
            _isActive.value = count > 0
        }
    }

    /** Increments the count, runs [block], then decrements it, even if [block] throws. */
    suspend fun <T> trackConcurrent(block: suspend () -> T): T {
        adjust(1)
        return try {
            block()
        } finally {
            adjust(-1)
        }
    }
}
