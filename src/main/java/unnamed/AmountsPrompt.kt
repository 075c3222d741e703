/*
 * The "Show tip amounts?" prompt on the settings' Monero page: shown once the amounts check found
 * the watcher supporting public amounts and HiddenAmountsPrompt.isPromptNeeded says it applies
 * (the stored account shows amounts, the prompt wasn't answered, the account's announcement states
 * no choice). The tree's parts, arranged in a dialog: the title (ContentSlotRenderer kind 25), the
 * text with its error line (ComposeContentLambda kind 5 over AmountsState) and the answers
 * (StringResContent kinds 22 and 23). "Show amounts" publishes them public (shouldShowPrompt with
 * the check: RelayStatusUpdater.checkEnabled) and, once published, closes; "Keep hidden" records
 * the answer and hides them (the switch's setAmountsPublic). Either answer is kept
 * ("amounts_hidden_prompt"), so the prompt doesn't come back.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch

object AmountsPrompt {
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun Show(viewModel: DirectMessagesViewModel) {
        val publisher = viewModel.syncManager
        val prompt = remember(publisher) {
            HiddenAmountsPrompt(publisher.tipSettings, publisher.amounts.announcements, WalletSetupRepository(viewModel.preferences),
                publisher.amounts, publisher.pubkey)
        }
        val supported = (publisher.state.collectAsState().value as MoneroSettingsState).amountsPublic
        val shown = remember { mutableStateOf(false) }
        val state = remember { mutableStateOf(AmountsState(false)) }
        val scope = rememberCoroutineScope()
        LaunchedEffect(prompt, supported) { if (supported == true) shown.value = prompt.isPromptNeeded() }
        if (!shown.value) return
        AlertDialog(
            onDismissRequest = { shown.value = false },
            title = { (ContentSlotRenderer(25.toByte()) as (Composer, Int) -> Any?).invoke(currentComposer, 0) },
            text = { (ComposeContentLambda(state, 5.toByte()) as (Composer, Int) -> Any?).invoke(currentComposer, 0) },
            confirmButton = {
                TextButton({
                    scope.launch {
                        if (prompt.shouldShowPrompt(true)) shown.value = false else state.value = AmountsState(true)
                    }
                }, Modifier.testTag("amounts-prompt-show")) { answer(22) }
            },
            dismissButton = {
                TextButton({
                    scope.launch {
                        prompt.shouldShowPrompt(false)
                        shown.value = false
                        publisher.setAmountsPublic(false)
                    }
                }, Modifier.testTag("amounts-prompt-hide")) { answer(23) }
            },
            modifier = Modifier.testTag("amounts-prompt"),
        )
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun RowScope.answer(kind: Int) =
        (StringResContent(kind.toByte()) as (RowScope, Composer, Int) -> Any?).invoke(this, currentComposer, 0)
}
