/*
 * The navigation controller's implementation part the navigation effects reach (navigation's
 * NavControllerImpl): the current destination (h), the graph (c), the lifecycle owner it follows
 * (n) and the observer it registers there (r).
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public abstract class ht3 {
    public NavGraph c;
    public LifecycleOwner n;
    public final LifecycleObserver r;

    protected ht3(LifecycleObserver r) {
        this.r = r;
    }

    /** The current destination, or null before the graph is set. */
    public abstract NavDestination h();
}
