/*
 * Holds a single ViewStore, fixed at construction, on top of ScopeBase.
 */
package unnamed;

public final class ScopeHolder extends ScopeBase {
    public final ViewStore store;

    public ScopeHolder(ViewStore viewStore) {
        this.store = viewStore;
    }
}
