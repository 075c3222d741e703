/*
 * What FeedViewModel (the list screen) calls that the first commit holds under no name: the
 * members' notes feed it starts (the feed controller the screen draws) and the factory that builds
 * one for the members, where the account's relays are read from, where addToList hands the
 * members, the load of the members' profiles (FeedViewModel names it ServiceHub), and the names it
 * reads off the built FeedRequest and NetworkState.
 */
package unnamed

import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** A notes feed for a set of authors; it loads once its background jobs are started. */
interface ListFeed {
    fun startBackgroundJobs()
}

/** Builds the notes feed of the authors the scope names, running in the given coroutine scope. */
fun interface ListFeedFactory {
    operator fun invoke(authors: FeedScope, scope: CoroutineScope): ListFeed
}

/** The relays of the account. */
interface RelayUrlSource {
    val relayUrls: StateFlow<Set<String>>
}

/** Takes the members the list screen adds, with the relays they may be found on. */
fun interface ListAdder {
    suspend fun add(pubkeys: List<String>, relayUrls: Set<String>)
}

/**
 * Loads the profiles of a list's members through the follow graph. While sends are blocked
 * (blocked() shows why and returns true) it reads nothing and gives null; a failed read gives null.
 */
class ListMemberProfiles(
    private val graph: FollowGraph,
    scope: CoroutineScope,
    network: NetworkState,
    private val blocked: () -> Boolean,
) {
    suspend fun fetchProfiles(request: FeedRequest): Map<String, Profile>? {
        if (request.members.isEmpty()) return emptyMap()
        if (blocked()) return null
        return try {
            graph.fetchProfiles(request.members)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}

/** A people list's members, as FeedViewModel names them. */
val FeedRequest.pubkeys: List<String> get() = members

/** Whether sends may go out (Tor ready when required), as FeedViewModel names it. */
val NetworkState.isTorReady: StateFlow<Boolean> get() = sendAllowed

/** A snackbar with text alone. */
fun SnackbarMessage(text: NotificationText): SnackbarMessage = SnackbarMessage(text, null, null, null, 0)
