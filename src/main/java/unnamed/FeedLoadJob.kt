/*
 * Runs one long-lived collection chosen by a byte state for a FeedViewModel, passing each item to
 * a FeedUpdateAction bound to the same owner. Most branches collect a repository, relay,
 * connection or account flow. State 4 instead calls the owner's load with its initial request. Any
 * other state observes the feed source with the feed filter. Only that last branch catches
 * failures, turning them into an error message in the owner's UI state.
 */
package unnamed

import com.melneno.app.R
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

class FeedLoadJob(
    private val owner: FeedViewModel,
    private val state: Byte,
) {
    // Each state value selects one source that feeds updates into the view model
    suspend fun run(): Any? {
        // Collecting suspends until the chosen flow completes or the coroutine is cancelled, so
        // run returns only then.
        when (state.toInt()) {
            0 -> (owner.contactRepository as ContactRepositoryImpl).contacts
                .collect(FeedUpdateAction(owner, 1))
            1 -> mergeWith(owner.incomingEvents, flow(FeedStreamBlock(owner, null, 1)))
                .collect(FeedUpdateAction(owner, 2))
            2 -> flow(FeedStreamBlock(owner, null, 0)).collect(FeedUpdateAction(owner, 3))
            3 -> (owner.settingsRepository as SettingsRepositoryImpl).changes
                .collect(FeedUpdateAction(owner, 0))
            4 -> owner.load(owner.initialRequest)
            5 -> owner.relayPool.events().collect(FeedUpdateAction(owner, 4))
            6 -> owner.connectionTracker.state.collect(FeedUpdateAction(owner, 5))
            7 -> owner.muteList.changes.collect(FeedUpdateAction(owner, 6))
            8 -> owner.notifications.stream.collect(FeedUpdateAction(owner, 7))
            9 -> owner.accountManager.currentAccount.collect(FeedUpdateAction(owner, 8))
            10 -> owner.bookmarks.updates.collect(FeedUpdateAction(owner, 9))
            else -> {
                // Reached for every state outside 0 to 10, including negative byte values.
                try {
                    observeFeed(owner.feedSource, owner.feedFilter).collect(FeedUpdateAction(owner, 10))
                } catch (cause: CancellationException) {
                    // Rethrowing lets cancellation stop the job instead of being shown to the user
                    // as a load error.
                    throw cause
                } catch (cause: Exception) {
                    owner.uiState.update { update ->
                        update.copy(
                            isLoading = false,
                            errorMessage = uiMessage(
                                ResourceText(R.string.feed_error_load, arrayOf<Any>().toList())
                            ),
                        )
                    }
                }
            }
        }
        return Unit
    }
}
