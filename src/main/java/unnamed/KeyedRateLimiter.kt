/*
 * Limits each string key to six concurrent holders. Callers past the limit queue as deferreds,
 * with high-priority waiters served before low-priority ones and first-in-first-out within each
 * queue. release either hands its slot straight to the next waiter or decrements the count.
 * withPermit pairs acquire and release around a block. All bucket state is read and changed only
 * while holding the map's monitor.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

class KeyedRateLimiter {
  /**
   * A bucket exists only while its key has holders or waiters. It is removed once its count drops
   * to zero.
   */
  private val permitsByKey: java.util.HashMap<String, unnamed.KeyedRateLimiter.KeyBucket> = java.util.HashMap<String, unnamed.KeyedRateLimiter.KeyBucket>()

  suspend fun acquire(key: String, priority: Boolean) {
    // Either takes a free slot (at most 6 per key) or queues a waiter that release() completes
    val waiter = synchronized(this.permitsByKey) {
      val bucket = this.permitsByKey.getOrPut(key) { unnamed.KeyedRateLimiter.KeyBucket() }
      if (bucket.count < 6) {
        bucket.count = bucket.count + 1
        null
      } else {
        CompletableDeferred<Unit>().also { if (priority) bucket.high.addLast(it) else bucket.low.addLast(it) }
      }
    }
    if (waiter == null) return
    try {
      waiter.await()
    } catch (exception: CancellationException) {
      var removed = false
      synchronized(this.permitsByKey) {
        val bucket = this.permitsByKey[key]
        if (bucket != null) {
          // Finding the waiter still queued means it never received a slot, so the count stays
          // unchanged.
          removed = bucket.high.remove(waiter) || bucket.low.remove(waiter)
        }
      }
      // The slot was already handed to this waiter, so pass it on
      if (!removed) {
        release(key)
      }
      throw exception
    }
  }

  fun release(key: String) {
    var waiter: CompletableDeferred<Unit>? = null
    synchronized(this.permitsByKey) {
      // Releasing a key with no bucket does nothing.
      val bucket = this.permitsByKey[key] ?: return
      waiter = when { bucket.high.isNotEmpty() -> bucket.high.removeFirst()
        bucket.low.isNotEmpty() -> bucket.low.removeFirst()
        else -> null }
      // A handoff keeps the count unchanged because the slot moves from the releaser to the
      // waiter. Example: count 6 with one queued waiter; release completes the waiter and the
      // count stays 6.
      if (waiter == null && --bucket.count == 0) {
        this.permitsByKey.remove(key)
      }
    }
    // Completes the waiter after leaving the lock, so the resumed coroutine never runs while the
    // monitor is held.
    waiter?.complete(Unit)
  }

  suspend fun <T> withPermit(key: String, isHighPriority: Boolean, block: suspend () -> T): T {
    acquire(key, isHighPriority)
    return try { block() } finally { release(key) }
  }

  private class KeyBucket {
    var count: Int = 0
    val high: ArrayDeque<CompletableDeferred<Unit>> = ArrayDeque<CompletableDeferred<Unit>>()
    val low: ArrayDeque<CompletableDeferred<Unit>> = ArrayDeque<CompletableDeferred<Unit>>()
  }

  companion object
}
