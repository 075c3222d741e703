/*
 * The relay client part that caches the events it has seen for a view; reset drops the cached
 * copies of the given events, so they are fetched again with their current state.
 */
package unnamed;

import java.util.List;

public interface DiscoverApi {
    void forget(List events);

    static void reset(DiscoverApi api, List events) {
        api.forget(events);
    }

    /**
     * reset for a view's client given under another type (the profile and search screens hand
     * theirs as they hold it): a client that is a DiscoverApi drops its copies of the events; any
     * other keeps no cached copies, so there is nothing to drop.
     */
    static void reset(Object client, List events) {
        if (client instanceof DiscoverApi) {
            ((DiscoverApi) client).forget(events);
        }
    }
}
