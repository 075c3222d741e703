/*
 * The relay-list actions of the settings' relay page (DirectMessagesViewModel.relayConfig, run by
 * the block's buttons through ServiceAction and RelayAdoptFunction): adopt the relay list the
 * account published, go back to the app's default relays, or publish the relays used here as the
 * account's relay list (kind 10002). Each runs in the view model's scope with [busy] set while it
 * runs; a failure leaves its message in [error], which the block shows above its buttons, and the
 * next action clears it.
 */
package unnamed

import com.melneno.app.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RelayListActions(
    private val sessions: SessionManager,
    private val scope: CoroutineScope,
    private val busy: MutableStateFlow<Boolean>,
    private val error: MutableStateFlow<ConnectionValue?>,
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

    /** Publishes the running session's relays as the account's relay list. */
    override fun publishRelayList() = launchAction(R.string.settings_relay_save_failed) {
        val session = sessions.requireSession()
        val relays = session.engine.currentRelays()
        session.relayLists.engine.publish(RelayListPublisher.buildEvent(relays))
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
