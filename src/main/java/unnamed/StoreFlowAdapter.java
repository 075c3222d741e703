/*
 * The direct-message relays of a Store as a relay-list source (Provider): the list the settings'
 * third relay editor shows.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public final class StoreFlowAdapter implements Provider {
    public final Store store;

    public StoreFlowAdapter(Store store) {
        this.store = store;
    }

    @Override
    public Flow getState() {
        return this.store.dmRelays;
    }
}
