/*
 * Turns a polling function into sequence items, stopping at the first null it returns.
 */
package unnamed

class PollingCollector(
    private val pollFn: () -> Any?
) {

    // Yields each polled value until pollFn returns null
    suspend fun SequenceScope<Any>.invoke() {
        while (true) {
            val value = this@PollingCollector.pollFn() ?: break
            yield(value)
        }
    }
}
