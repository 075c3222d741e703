/*
 * The app-wide coroutine scope that view models and caches are handed (ThreadViewModel3,
 * Throttler): work launched in it outlives a screen and ends only with the process.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ApplicationScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
