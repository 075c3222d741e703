/*
 * The Monero settings manager as the settings callbacks reach it: its settings state (state, the
 * MoneroSettingsState SyncManager publishes), the scope its work runs in, and the keychain check
 * every publishing action makes first.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public abstract class NSEC extends SyncManager {
    public final StateFlow state;
    public final CoroutineScope scope;

    protected NSEC(TipRepository tips, CoroutineScope scope) {
        super(tips, scope);
        this.state = getState();
        this.scope = scope;
    }

    /** True, after reporting it, when the view key is not in the device keychain. */
    public abstract boolean blockIfKeychainMissing();
}
