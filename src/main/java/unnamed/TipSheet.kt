/*
 * The tip sheet under a note's card (the card's tip button, FeedList): the tree holds its parts
 * but nothing that arranges them, so this is the plainest sheet of those parts. The view model is
 * the built TipViewModel, made as FeedTypes.createTipViewModel makes it from the account's tip
 * factory (TipBindings); opening the sheet selects the note (TipViewModel.onNoteSelected, which
 * starts the view model's own lookups). The amount is typed in the amount unit set on the Monero
 * page (TipRepository.TIPS_AMOUNT_UNIT) and read as that page reads its presets (SyncManager.parse);
 * the account's saved presets (TipRepository.TIP_PRESETS, piconero) are drawn in that unit by
 * ScreenLambda tag 26 over TipPresets, and a preset tapped fills the amount. The close and pay buttons
 * carry SheetActionHandler's labels 27 and 28. Paying without a positive amount is refused with
 * TipViewModel.errorAmount; an author with no pay-to announcement (kind 10037) on the account's
 * relays gets TipViewModel.noMonero. Paying an author who announced one sends the tip (TipSend:
 * the kind-9738 intent to the relays, the tip kept pending) and opens its `monero:` link in the
 * wallet (MediaActionLambda 9); the sheet shows "Tip pending" while the account's tip on the note
 * waits for its receipt, and "Tip arrived" once TipArrivals found it or the screen's tip watcher
 * read it (NoteCardState.LocalTips).
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.nostr.model.Note
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object TipSheet {
    /** The account's tip factory, made once per account (its wallet state collects for the session's life). */
    private val factories = java.util.WeakHashMap<Account, FeedTypes.SessionState3>()

    fun factoryOf(account: Account, graph: AppComponent): FeedTypes.SessionState3 =
        synchronized(factories) { factories.getOrPut(account) { TipBindings.forAccount(account, graph) } }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Sheet(note: Note, close: () -> Unit) {
        val context = LocalContext.current
        val graph = (context.applicationContext as MelnenoApp).generatedComponent() as AppComponent
        val account = remember { runCatching { graph.stateHolder().currentAccount() }.getOrNull() } ?: return
        val scope = rememberCoroutineScope()
        val model = remember(note.id) { factoryOf(account, graph).createTipViewModel(scope) }
        LaunchedEffect(model) { model.onNoteSelected(note) }
        val state by model.state.collectAsState()
        val tips = remember(account) {
            TipRepository((graph.accountSettingsStoreProvider.get() as AccountSettingsStore).accountDataStore(account.pubkey))
        }
        val presets by remember(tips) {
            tips.tipPresets.map { saved -> saved.orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() } }
        }.collectAsState(emptyList())
        val unit by remember(tips) {
            tips.preferences.map { TipDetails.fromName(it[TipRepository.TIPS_AMOUNT_UNIT]) }
        }.collectAsState(TipDetails.XMR)
        val pending = remember { graph.tipsPendingStoreProvider.get() as TipsPendingStore }
        val ownTips by remember(note.id) {
            pending.tipsPending.map { tips -> tips.filter { it.noteId == note.id && it.ownerPubkey == account.pubkey } }
        }.collectAsState(emptyList())
        // A tip whose receipt the screen's tip watcher read has arrived too (its sync then drops it from the pending tips).
        val receipts = NoteCardState.LocalTips.current?.received?.value as Map<*, *>?
        val arrived = (receipts?.get(note.id) as ZapSummary?)?.zaps.orEmpty().any { it.senderPubkey == account.pubkey }
        var amountText by remember(note.id) { mutableStateOf("") }
        val selected = amountText.trim().takeIf { it.isNotEmpty() }?.let { SyncManager.parse(it, unit) }
        val onSelect = remember(model, unit) {
            { amount: Any? ->
                amountText = SyncManager.format(amount as Long, unit)
                model.mutableState.update { it.copy(notice = null) }
            }
        }
        val pay: () -> Unit = {
            val amount = selected ?: 0L
            if (amount <= 0L) {
                model.mutableState.update { it.copy(notice = TipViewModel.errorAmount) }
            } else {
                scope.launch {
                    val link = runCatching { TipSend.send(account, pending, note.pubkey, note.id, amount) }.getOrNull()
                    if (link == null) model.mutableState.update { it.copy(notice = TipViewModel.noMonero) }
                    else {
                        model.mutableState.update { it.copy(stage = ReadyStage()) }
                        MediaActionLambda(link, model, context, 9.toByte()).invoke()
                    }
                }
            }
        }
        Column(Modifier.fillMaxWidth().padding(horizontal = 56.dp).testTag("tip-sheet-" + note.id.take(8))) {
            FlowRow(Modifier.fillMaxWidth()) {
                ScreenLambda(TipPresets(presets, selected, unit), onSelect, 26.toByte()).invoke(this, currentComposer, 0)
            }
            OutlinedTextField(
                amountText, { amountText = it; model.mutableState.update { state -> state.copy(notice = null) } },
                Modifier.fillMaxWidth().testTag("tip-amount"), label = { Text(unit.label) }, singleLine = true,
            )
            state.notice?.let { notice ->
                Text(resolveText(notice, context), Modifier.testTag("tip-notice"), color = MaterialTheme.colorScheme.error)
            }
            if (ownTips.any { it.deliveredAt == null }) Text(stringResource(R.string.note_tip_pending), Modifier.testTag("tip-pending"))
            if (ownTips.any { it.deliveredAt != null } || arrived) Text(stringResource(R.string.tip_arrived), Modifier.testTag("tip-arrived"))
            Row {
                TextButton({ model.reset(); close() }, Modifier.testTag("tip-close")) {
                    SheetActionHandler(27.toByte()).invoke(this, currentComposer, 0)
                }
                Button(pay, Modifier.testTag("tip-pay")) {
                    SheetActionHandler(28.toByte()).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
