/* ProfileScreen's helpers for Java callers: start scrolls the profile's list to a target item on the given scope. */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ProfileScreen {
    @JvmStatic
    fun start(target: ScrollTarget, scope: CoroutineScope): Job = scope.launch { target.state.animateScrollToItem(target.index) }
}
