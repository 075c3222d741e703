/* Teardown that runs every step in order: a failing step does not keep the steps after it from running. */
package unnamed

object Cleanup {
    suspend fun runAll(vararg steps: suspend () -> Unit) {
        for (step in steps) {
            try {
                step()
            } catch (e: Throwable) {
                // the caller is already failing with its own exception; this step's is dropped
            }
        }
    }
}
