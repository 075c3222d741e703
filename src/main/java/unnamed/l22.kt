/*
 * l22: R8's merged holder of navigation and lifecycle helpers for Java callers: the hierarchy of a
 * destination, itself first (z), and LifecycleEventEffect (f).
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

object l22 {
    @JvmStatic
    fun z(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy

    /** LifecycleEventEffect(event, owner, onEvent): runs onEvent each time owner's lifecycle sends event. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(event: Lifecycle.Event, owner: StateSource2, onEvent: Function0<Unit>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { LifecycleEventEffect(event, owner, onEvent) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
