/*
 * Serializes requests so that only one is pending at a time, exposing it through the observable
 * current state until its continuation is resumed.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

class SequencedRequester {
    val mutex = Mutex()

    val current = mutableStateOf<DismissibleResume?>(null)

    suspend fun request(
        body: String,
        credential: String? = null,
        mode: RequestMode = if (credential == null) RequestMode.Short else RequestMode.Indefinite,
    ): Any? {
        return enqueue(RequestSpec(body, credential, mode))
    }

    suspend fun enqueue(spec: RequestSpec): Any? {
        // The lock is held across the suspension, so later callers wait their turn. current is
        // cleared before unlocking, so the next request's entry is never wiped by the previous
        // one.
        mutex.lock()
        try {
            try {
                return suspendCancellableCoroutine<Any?> {
                    current.value = DismissibleResume(spec, it)
                }
            } finally {
                current.value = null
            }
        } finally {
            mutex.unlock()
        }
    }
}
