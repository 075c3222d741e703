package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalUriHandler

/**
 * The Tor sheet's content (TorUiKt.TorSheet): the details column, whose credit link opens the Tor
 * project's site. The kind byte (6) is the one its creator passes.
 */
class SheetBody(
    @JvmField val state: TorUiStates.ConnectionState?,
    @JvmField val toggleState: SwitchDirection?,
    @JvmField val errorState: TorToggleState?,
    @JvmField val onRetry: () -> Unit,
    @JvmField val onToggle: () -> Unit,
    @JvmField val kind: Byte,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if (changed and 17 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        runComposable(composer) {
            val uriHandler = LocalUriHandler.current
            TorUiKt.TorDetailsSheet(state, toggleState, errorState, onRetry, onToggle, { uriHandler.openUri(TOR_PROJECT) }, currentComposer, 0)
        }
    }

    companion object {
        const val TOR_PROJECT = "https://www.torproject.org"
    }
}
