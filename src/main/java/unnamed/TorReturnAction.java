/*
 * A lambda over the Tor return store (ServiceFactory case 30 builds it as kind 7): whether the Tor
 * screen armed a route to come back to, that is, asked for the restart that applies a Tor switch.
 * The route itself stays in the store for the next start to take.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TorReturnAction implements Function0<Boolean> {
    public final TorReturnStore store;
    public final byte kind;

    public TorReturnAction(TorReturnStore store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        return store.getFile().exists();
    }
}
