/*
 * Saves the relay list a settings relay editor (RelayList2) shows, by which list it is: kind 0
 * the account's relays (applied to the running session), kind 6 the search relays, kind 2 the
 * direct-message relays (kept with the account's message settings and published to its relays as
 * its kind 10050 list, as the new account's setup publishes them).
 */
package unnamed

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeedPageLoader(
    @JvmField val viewModel: DirectMessagesViewModel,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) {
    suspend fun save(relays: List<String>) {
        when (kind.toInt()) {
            0 -> viewModel.context.applyRelays(relays)
            6 -> viewModel.feedSource.settings.invokeInAccount {
                transform { it[SEARCH_RELAYS] = relays.joinToString("\n") }
            }
            else -> {
                viewModel.accountState.saveDmRelays(relays)
                val session = viewModel.context.requireSession()
                NostrEventPublisher(session.engine.relayManager, session.engine.currentRelays(), { false }, { 0 })
                    .updateDmRelay(relays.map { RelayEntry(it, RelayEntry.Mode.READ_WRITE) })
            }
        }
    }

    /** Saves in the given scope; the editor's state already shows the new list. */
    fun saveIn(scope: CoroutineScope, relays: List<String>): Job = scope.launch { save(relays) }

    companion object {
        val SEARCH_RELAYS = stringPreferencesKey("search_relays")
    }
}
