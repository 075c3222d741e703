/*
 * Serializes load, store and close on one mutex. After close, loads return null and stores are
 * dropped without reaching the delegate.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class MutexGuardedDelegate(private val delegate: SessionHandle) : SessionHandle {
    private val mutex = Mutex()

    @Volatile
    private var closed = false

    override suspend fun load(kind: String): List<*>? {
        // The lock is taken before try, so finally unlocks only once the lock is held.
        mutex.lock()

        try {
            if (closed) return null
            return delegate.load(kind)
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun store(kind: String, state: List<*>) {
        mutex.lock()
        try {
            if (closed) return
            delegate.store(kind, state)
        } finally {
            mutex.unlock()
        }
    }

    suspend fun close() {
        mutex.lock()
        try {
            // Because the flag is set under the mutex, any call already running finishes first,
            // and no later call reaches the delegate.
            closed = true
        } finally {
            mutex.unlock()
        }
    }
}
