/*
 * Policy id zero waits for the repository's load job; any other id reloads it.
 */
package unnamed

class SuspendDispatchCoroutine(
    private val policyId: Byte,
    private val policy: EventRepository,
) {
    suspend fun run() {
        if (policyId.toInt() == 0) {
            policy.loadJob.join()
        } else {
            policy.reload()
        }
    }
}
