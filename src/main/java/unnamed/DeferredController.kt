/*
 * The Tor overlays' shared UI state, which TorSetupContent builds once and hands down through
 * TorUiKt.torStateLocal: whether the confirm dialog, the progress dialog and the details sheet
 * are shown, the route to return to after a restart that applied a switch (messageFlag, seeded
 * from DeferredState.restartUrl), and onCommit, which arms that return (the view model's
 * armRestartReturn). DeferredActionRunner reads the confirm dialog's and the progress dialog's flags
 * as firstShown and secondShown, and the return route as value.
 */
package unnamed

import androidx.compose.runtime.MutableState

class DeferredController(
    @JvmField val enabledFlag: MutableState<Boolean>,
    @JvmField val progressVisible: MutableState<Boolean>,
    @JvmField val sheetVisible: MutableState<Boolean>,
    @JvmField val messageFlag: MutableState<String?>,
    @JvmField val onCommit: (String) -> Unit,
) : TorOverlayController {
    /** The confirm dialog's flag ([enabledFlag]). */
    @JvmField
    val firstShown: MutableState<Boolean> = enabledFlag

    /** The progress dialog's flag ([progressVisible]). */
    @JvmField
    val secondShown: MutableState<Boolean> = progressVisible

    /**
     * The route a confirmed switch arms as the place to return to, should applying it restart the
     * app: the route restored at this start (messageFlag's seed), else the shell's start route,
     * until [commit] takes another.
     */
    @JvmField
    var value: String = messageFlag.value ?: START_ROUTE

    /** Takes [route] as the route to return to. */
    fun commit(route: String) {
        value = route
    }

    /** The retry the banner, the sheet and the login and settings rows offer after Tor failed. */
    fun close(state: DeferredState) {
        state.retry()
    }

    /** Shows or hides the details sheet. */
    fun setShown(shown: Boolean) {
        sheetVisible.value = shown
    }

    companion object {
        /** The shell's start route. */
        const val START_ROUTE = "feed"
    }
}
