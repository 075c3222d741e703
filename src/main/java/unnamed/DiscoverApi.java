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
}
