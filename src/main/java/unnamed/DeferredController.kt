/*
 * The Tor overlays' shared UI state, which TorSetupContent builds once and hands down through
 * TorUiKt.torStateLocal: whether the confirm dialog, the progress dialog and the details sheet
 * are shown, the route to return to after a restart that applied a switch (messageFlag, seeded
 * from DeferredState.restartUrl), and onCommit, which arms that return (the view model's
 * armRestartReturn).
 */
package unnamed

import androidx.compose.runtime.MutableState

class DeferredController(
    @JvmField val enabledFlag: MutableState<Boolean>,
    @JvmField val progressVisible: MutableState<Boolean>,
    @JvmField val sheetVisible: MutableState<Boolean>,
    @JvmField val messageFlag: MutableState<String?>,
    @JvmField val onCommit: (String) -> Unit,
)
