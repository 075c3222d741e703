/*
 * How the settings view model's state flows are shared: kept while the screen collects them and
 * for five seconds after, so a configuration change does not restart their sources.
 */
package unnamed

import kotlinx.coroutines.flow.SharingStarted

object Sharing {
    @JvmStatic
    fun defaultSharing(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}
