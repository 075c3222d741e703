/*
 * Wraps another Store so that queries, updates and closing run one at a time under a single
 * coroutine mutex. Once closed, queries return null and updates are dropped without reaching the
 * delegate.
 */
package unnamed
import kotlinx.coroutines.sync.Mutex as Mutex2

class MutexSerializedStore(private val delegate: Store) : Store {
    private val mutex = Mutex2()
    @Volatile
    private var closed = false

    override suspend fun query(accountId: String): List<Any?>? {
        mutex.lock()
        try {
            // This is read under the lock, so a close that completed earlier is always seen here.
            if (closed) return null
            return delegate.query(accountId)
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun update(accountId: String, items: List<Any?>) {
        mutex.lock()
        try {
            if (closed) return
            delegate.update(accountId, items)
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun close() {
        mutex.lock()
        try {
            closed = true
        } finally {
            mutex.unlock(null)
        }
    }
}
