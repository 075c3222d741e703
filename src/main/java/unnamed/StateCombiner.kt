/*
 * Builds what the settings screen offers (kind 1) from the Monero settings state and whether the
 * translation mode is the custom server: the signer flag, whether the watcher is set up, whether
 * payments go only to the stored address (no view key), whether a view key is stored, and the
 * custom translation flag.
 */
package unnamed

import kotlin.coroutines.Continuation

class StateCombiner(
    @JvmField val viewModel: DirectMessagesViewModel,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(status: Any?, translateCustom: Any?): Any? {
        val state = status as? MoneroSettingsState
        val hasSetup = state?.account != null
        val hasViewKey = state?.hasViewKey == true
        return SettingsAvailability(viewModel.isLocalAccount, hasSetup, hasSetup && !hasViewKey, hasViewKey, translateCustom == true)
    }
}
