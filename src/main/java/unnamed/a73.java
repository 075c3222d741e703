/*
 * The navigation controller's state as the merged navigation bodies read it: the destination
 * listeners (p), the back stack (f), the graph once set (c), the lifecycle owner it observes (n)
 * with its observer (r), and the current destination (g()).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class a73 {
    public final List p = new ArrayList();
    public final BackStack f = new BackStack();
    public i73 c;
    public androidx.lifecycle.LifecycleOwner n;
    public final Listener3 r = new Listener3();

    /** The failure of reading the graph before one was set. */
    public static void k(String message) {
        throw new IllegalStateException(message);
    }

    /** The destination of the top back-stack entry, or null with an empty back stack. */
    public MapEntry g() {
        if (this.f.isEmpty()) {
            return null;
        }
        return ((BackStackEntry) this.f.last()).o;
    }
}
