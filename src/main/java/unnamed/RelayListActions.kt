/*
 * The relay-list actions of the settings' relay page (DirectMessagesViewModel.relayConfig, run by
 * the block's buttons through ServiceAction and RelayAdoptFunction): adopt the relay list the
 * account published, go back to the app's default relays, or publish the relays used here as the
 * account's relay list (kind 10002, with the relays' read/write modes). Each runs in the view model's scope with [busy] set while it
 * runs; a failure leaves its message in [error], which the block shows above its buttons, and the
 * next action clears it.
 */
package unnamed

import com.melneno.app.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.melneno.nostr.model.RelayMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RelayListActions(
    private val sessions: SessionManager,
    private val scope: CoroutineScope,
    private val busy: MutableStateFlow<Boolean>,
    private val error: MutableStateFlow<ConnectionValue?>,
    private val modes: StateFlow<*>,
) : RelaySettingsTypes.RelayConfig {

    /** Takes the account's published relay list; nothing changes when it published none. */
    override fun adoptRelayList() = launchAction(R.string.settings_relay_save_failed) {
        sessions.refreshRelayList()
    }

    /**
     * Applies the app's default relays (trimmed, without a trailing '/', valid ones only); at
     * least one must remain, or nothing changes and the keep-one message is shown.
     */
    override fun resetToDefaults() = launchAction(R.string.settings_relay_save_failed) {
        val relays = RelayRouter.DEFAULT_RELAYS.map { it.trim().trimEnd('/') }.filter { RelayUrls.isValid(it) }
        if (relays.isEmpty()) {
            error.value = message(R.string.settings_relay_keep_one)
        } else {
            sessions.applyRelays(relays)
        }
    }

    /**
     * Publishes the running session's relays as the account's relay list, each with the mode the
     * relay page set for it ([modes], the page's relay modes; a relay without one is read and
     * written), through the account's publisher (NostrEventPublisher.updateRelayList).
     */
    override fun publishRelayList() = launchAction(R.string.settings_relay_save_failed) {
        val session = sessions.requireSession()
        val relays = session.engine.currentRelays()
        val chosen = (modes.value as Map<*, *>).entries.associate { (url, mode) -> url.toString().trim().trimEnd('/') to mode }
        val entries = relays.map { url ->
            val mode = when (chosen[url.trim().trimEnd('/')]) {
                RelayMode.READ -> RelayEntry.Mode.READ
                RelayMode.WRITE -> RelayEntry.Mode.WRITE
                else -> RelayEntry.Mode.READ_WRITE
            }
            RelayEntry(url, mode)
        }
        NostrEventPublisher(session.engine.relayManager, relays, { false }, { 0 }).updateRelayList(entries)
    }

    private fun message(id: Int) = ConnectionValue(StringResource(id, emptyList<Any>()))

    /** Runs [action] with busy set; a failure other than cancellation shows [failure]. */
    private fun launchAction(failure: Int, action: suspend () -> Unit) {
        scope.launch {
            busy.value = true
            error.value = null
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error.value = message(failure)
            } finally {
                busy.value = false
            }
        }
    }
}
