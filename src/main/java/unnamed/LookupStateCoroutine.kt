/*
 * Fills a Compose produceState holder with the result of a lookup request, run on the IO
 * dispatcher.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LookupStateCoroutine(
    private val enabled: Boolean,
    private val repository: LookupRepository,
    private val query: String,
    private val mode: Byte,
) {
    suspend fun run(stateHolder: ProduceStateScope<String?>) {
        // When disabled, the state is set to null and the repository is never queried.
        val result = if (enabled) {
            withContext(Dispatchers.IO) {
                LookupRequest(repository, query, mode).run()
            }
        } else {
            null
        }
        stateHolder.value = result
    }
}
