/*
 * The app graph's Tor switch (ServiceFactory index 33): a TorSwitch whose three hold callbacks act
 * on the app-side Tor manager (LazyLambdas kinds 1, 2 and 3: release later, release now, acquire).
 * The graph also hands it the foreground coordinator, a scope of its own, a static lambda of kind 4
 * and the Tor return store; the first commit shows no more of their use than this construction,
 * so they are kept as given.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class TorConnectionManager extends TorSwitch {
    public final ForegroundSyncCoordinator coordinator;
    public final CoroutineScope scope;
    public final StaticLambdas onStateChange;
    public final TorReturnStore returnStore;

    public TorConnectionManager(ConnectionSettings settings, TorEnabledStore enabledStore,
            ForegroundSyncCoordinator coordinator, LazyLambdas releaseLater, LazyLambdas releaseNow,
            LazyLambdas acquire, CoroutineScope scope, StaticLambdas onStateChange, TorReturnStore returnStore) {
        super(settings, enabledStore, releaseLater, releaseNow, acquire);
        this.coordinator = coordinator;
        this.scope = scope;
        this.onStateChange = onStateChange;
        this.returnStore = returnStore;
    }
}
