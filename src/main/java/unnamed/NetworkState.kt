/* Whether sends may go out now (false while Tor is required but not ready); senders check it first. */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface NetworkState {
    val sendAllowed: StateFlow<Boolean>
}
