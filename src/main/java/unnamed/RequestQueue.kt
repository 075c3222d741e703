/*
 * Ids waiting for SubscriptionManager to count them, and the worker draining them; an immediate
 * queue skips the gathering delay. Guarded by the manager's mutex.
 */
package unnamed

import kotlinx.coroutines.Job

class RequestQueue(val immediate: Boolean) {
    val pending = LinkedHashSet<String>()
    var job: Job? = null
}
