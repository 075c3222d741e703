/*
 * The app graph's Tor switch (ServiceFactory index 33): a TorSwitch whose three hold callbacks act
 * on the app-side Tor manager (LazyLambdas kinds 1, 2 and 3: release later, release now, acquire).
 * The graph also hands it the foreground coordinator, a scope of its own, a static lambda of kind 4
 * and the Tor return store. Its connection settings' network modes are the ones the relay engines
 * connect in (RelayGlobals.networkModes). A switch the user confirmed applies to the running
 * session too ("The app may restart once to apply this"): its relays connected in the other mode,
 * so the session closes and the shell restores it (SessionPending, then restore), whose engine
 * connects in the new mode, as a restart of the app would; the coordinator's session manager is
 * the app's.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TorConnectionManager(
    settings: ConnectionSettings,
    enabledStore: TorEnabledStore,
    @JvmField val coordinator: ForegroundSyncCoordinator,
    releaseLater: LazyLambdas,
    releaseNow: LazyLambdas,
    acquire: LazyLambdas,
    @JvmField val scope: CoroutineScope,
    @JvmField val onStateChange: StaticLambdas,
    @JvmField val returnStore: TorReturnStore,
) : TorSwitch(settings, enabledStore, releaseLater, releaseNow, acquire) {
    init {
        RelayGlobals.networkModes = settings.networkModes
    }

    override fun setEnabled(enabled: Boolean) {
        val switched = enabled != state.value
        super.setEnabled(enabled)
        if (switched) scope.launch { coordinator.preferences.closeSession() }
    }
}
