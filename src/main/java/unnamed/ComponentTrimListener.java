/*
 * Handles system memory and configuration callbacks for pi, whose b holds a weak reference to a
 * Client2. All work runs while synchronized on pi. If the client has been collected, pi.d() is
 * called; otherwise onTrimMemory responds in tiers set by the level.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

public final class ComponentTrimListener implements ComponentCallbacks2 {
    public final pi owner;

    public ComponentTrimListener(pi owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        pi owner = this.owner;
        synchronized (owner) {
            // A configuration change only checks whether the client is gone.
            if ((Client2) ((WeakReference) owner.b).get() == null) {
                owner.d();
            }
        }
    }

    @Override
    public final void onLowMemory() {
        // Low memory is treated as level 80, the top tier, which reaches the cache.a() branch.
        onTrimMemory(80);
    }

    @Override
    public final void onTrimMemory(int level) {
        pi owner = this.owner;
        synchronized (owner) {
            Client2 client = (Client2) ((WeakReference) owner.b).get();
            if (client != null) {
                ak5 options = client.a;
                // Levels are tested from the highest: 40 and above call a() on the cache, 20 to 39
                // pass options.a to owner.c, 10 to 19 halve the cache, and below 10 nothing
                // happens; level 15, for example, reaches only the halving branch.
                if (level >= 40) {
                    gk5 cache = client.d();
                    if (cache != null) {
                        cache.a();
                    }
                } else if (level >= 20) {
                    ((ni) owner.c).a(options.a);
                } else if (level >= 10) {
                    gk5 cache = client.d();
                    if (cache != null) {
                        // Halve the cache size.
                        long size;
                        synchronized (cache.c) {
                            // The current size is read under cache.c's lock.
                            size = ((u70) cache.a.c).d();
                        }
                        // Integer division rounds down, so a size of 1001 becomes 500.
                        long halfSize = size / 2L;
                        synchronized (cache.c) {
                            ((u70) cache.a.c).m(halfSize);
                        }
                    }
                }
            } else {
                owner.d();
            }
        }
    }
}
