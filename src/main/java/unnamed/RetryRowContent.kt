package unnamed

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The settings row's retry line after Tor failed (TorUiKt.TorSettingsRow): a Retry button that
 * starts the session again (DeferredActionRunner step 0). The kind byte (27) is the one its creator
 * passes.
 */
class RetryRowContent(
    @JvmField val controller: DeferredController,
    @JvmField val viewModel: DeferredState,
    @JvmField val kind: Byte,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if (changed and 17 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val retry = DeferredActionRunner(controller, viewModel, 0.toByte())
        runComposable(composer) {
            TextButton(onClick = { retry.invoke() }, modifier = Modifier.testTag("settings-tor-retry"), content = UiComposables.sheetRetryLabel)
        }
    }
}
