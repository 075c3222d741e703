/*
 * Navigation a sync asks the shell for: SyncEvents.updates holds the latest request until the
 * account's screen opens its route (AppUtils.ProfileScreen's sync effect takes it).
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A route to open after a sync. */
data class SyncValue(@JvmField val route: String)

object SyncEvents {
    @JvmField val updates = MutableStateFlow<SyncValue?>(null)
}
