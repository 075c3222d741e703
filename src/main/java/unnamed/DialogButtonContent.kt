package unnamed

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer

/**
 * The Tor dialogs' buttons (TorUiKt.TorConfirmDialog and TorMessageDialog): a text button running
 * [onClick]; kind 3 is the confirm dialog's Continue, 5 the progress dialog's OK, 4 and 6 their
 * Cancel.
 */
class DialogButtonContent(@JvmField val onClick: () -> Unit, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val label = when (kind.toInt()) {
            3 -> UiComposables.dialogContinueLabel
            5 -> UiComposables.dialogOkLabel
            else -> UiComposables.dialogCancelLabel
        }
        runComposable(composer) { TextButton(onClick = onClick, content = label) }
    }
}
