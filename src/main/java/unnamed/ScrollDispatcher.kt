/*
 * Forwards fling velocities from a nested-scroll child to its parent node. It also supplies the
 * coroutine scope for nested scrolling through a replaceable provider, which by default reads
 * scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

public class ScrollDispatcher {
    var node: ScrollNode? = null
    var lastKnownParent: ScrollNode? = null
    var scope: CoroutineScope? = null
    var scopeProvider: () -> CoroutineScope? = { scope }

    private val parent: ScrollNode?
        get() = node?.parentNode()

    internal val coroutineScope: CoroutineScope
        get() = scopeProvider()
            ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")

    internal suspend fun dispatchPostFling(consumed: ScrollVelocity, available: ScrollVelocity): ScrollVelocity {
        val parentNode = parent
        if (parentNode != null) {
            return parentNode.postFling(consumed, available)
        }
        // With no live parent, postFling still reaches lastKnownParent if one is stored; otherwise
        // it reports zero velocity.
        return (lastKnownParent?.postFling(consumed, available) ?: ScrollVelocity(0L))
    }

    internal suspend fun dispatchPreFling(available: ScrollVelocity): ScrollVelocity {
        val parentNode = parent
        if (parentNode != null) {
            return parentNode.preFling(available)
        }
        // Pre-fling has no lastKnownParent fallback, so a detached dispatcher consumes nothing.
        return ScrollVelocity(0L)
    }
}
