/*
 * Drives the tip flow for one selected subject and publishes its state through a StateFlow.
 * Starting an action or resetting cancels the previous jobs, clears the cached destination and
 * replaces the whole state, so only one subject is active at a time. Recipients come either from a
 * static list or from a remote address fetched with a timeout, and attached recipients are written
 * back into the pending-tips store.
 */
package unnamed

import com.melneno.app.R
import com.melneno.app.data.PendingTip
import com.melneno.nostr.model.Note
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope as ProfileRepository
import unnamed.ProfileRelays as NoteSource
import unnamed.RelayManager as RpcHolder
import unnamed.SessionSigner as Storage

/**
 * Holds the tip state: the selected tip subject, its stage, and the recipients
 * attached to pending tips.
 */
internal class TipViewModel(
    private val rpcHolder: RpcHolder,
    private val signer: Storage,
    private val noteStore: SettingsRepository,
    private val tipRepository: TipsPendingStore,
    private val publisher: ProfileRepository,
    private val validator: NoteSource,
    private val eligibilityCheck: EligibilityCheck,
    private val store: Preferences,
    private val callback: (Any?) -> Any?,
    private val urlChecker: suspend (String) -> List<String>?,
    private val analytics: ActivityCounter,
) {
    /**
     * Gate used by fetchRecipients: a remote address is queried only when this returns true.
     */
    private val lock: (String) -> Boolean = HostUtils::isPublicHost
    private val stateFlow = MutableStateFlow(TipState())
    val state: StateFlow<TipState> = stateFlow.asStateFlow()

    /** The writable state, for the decompiled wallet button (MediaActionLambda kind 10), which updates it in place. */
    val mutableState: MutableStateFlow<TipState> get() = stateFlow

    companion object {
        val errorAmount = uiText(R.string.tip_error_amount)
        val sendBlockedTor = uiText(R.string.send_blocked_tor)
        val anonUnavailable = uiText(R.string.tip_error_anon_unavailable)
        val noMonero = uiText(R.string.tip_no_monero)
        val offlineNotice = uiText(R.string.tip_notice_offline)
        val retryDelays = listOf(10_000L, 30_000L, 60_000L)
    }

    private var tipSource: TipDestination? = null
    private var loadJob: Job? = null
    private var sendJob: Job? = null

    // --- Lifecycle ---

    fun reset() {
        loadJob?.cancel()
        sendJob?.cancel()
        tipSource = null
        stateFlow.value = TipState()
    }

    // --- Load ---

    suspend fun loadTip(pubkey: String) {
        try {
            // Returns silently when the user is not eligible or the pubkey has no relay URLs, so
            // no fetch is attempted.
            if (!eligibilityCheck()) return
            val relayUrls = validator.load(pubkey)
            if (relayUrls.isEmpty()) return
            rpcHolder.fetchTipsFromRelays(relayUrls, pubkey)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so cancelling the job started in startAction stops the
            // load. Every other error is dropped.
            throw e
        } catch (e: Exception) {
            // Tip loading must never crash
        }
    }

    // --- Send ---

    fun startAction(action: TipSubject) {
        loadJob?.cancel()
        sendJob?.cancel()
        tipSource = null
        // The state is replaced rather than copied, so the stage and notice from the previous
        // action are cleared.
        stateFlow.value = TipState(selectedAction = action)
        // Kept in sendJob so the next startAction or reset can cancel it.
        sendJob = publisher.launch { loadTip(action.key) }
    }

    fun onNoteSelected(note: Note) {
        startAction(TipSelection(note))
    }

    fun clearIfMatches(source:String) {
        // Acts only when the given source is the currently selected subject's key; otherwise the
        // call is ignored.
        if (stateFlow.value.selectedAction?.key == source) {
            stateFlow.update { it.copy(stage = BlockedStage, notice = sendBlockedTor) }
        }
    }

    fun setEnabled(enabled: Boolean) {
        val currentSource = stateFlow.value.stage
        // Only a ReadyStage carries the disabled flag, so in any other stage the call does
        // nothing.
        if (currentSource is ReadyStage) {
            stateFlow.update { it.copy(stage = currentSource.copy(disabled = !enabled)) }
        }
    }

    // --- Recipients ---

    /**
     * Returns the recipient list for a destination.
     *
     * Remote recipients are only fetched when their address is allowed, with a
     * 5 s timeout. Any failure yields `emptyList()`.
     */
    suspend fun fetchRecipients(destination: TipDestination): List<String> {
        return when (val source = destination.recipientSource) {
            is StaticRecipients -> source.recipients

            is RemoteRecipients -> {
                if (!lock(source.address)) {
                    emptyList()
                } else {
                    try {
                        // A null result, whether from the 5 s timeout or from urlChecker itself,
                        // becomes an empty list.
                        withTimeoutOrNull(5_000L) {
                            urlChecker(source.address)
                        } ?: emptyList()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
            }
        }
    }

    suspend fun attachRecipients(pending: PendingTip, destination: TipDestination): PendingTip {
        // A tip that already has a payment target or recipients is returned untouched, and nothing
        // is fetched.
        if (pending.paymentTarget != null || pending.recipients.isNotEmpty()) return pending

        val recipients = fetchRecipients(destination)
        if (recipients.isEmpty()) return pending

        val id = pending.id
        // Only the stored tip with the same id changes. If none matches, the store is unchanged,
        // but the returned copy still carries the recipients.
        tipRepository.update { tips ->
            tips.map { tip -> if (tip.id == id) tip.copy(recipients = recipients) else tip }
        }

        return pending.copy(recipients = recipients)
    }

}
