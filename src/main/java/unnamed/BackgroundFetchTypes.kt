/*
 * The receivers of two one-shot background steps of StateMachineContinuation2 (bodies 10 and 11) and
 * of the TaskContinuation3 blocks they run (kinds 9 and 11). Nothing in the tree builds either yet,
 * so no creator selects those bodies; the members are the ones the bodies read.
 *
 * Both names mean other classes elsewhere (StartupTasksJob's StartupCoordinator runs the startup
 * tasks; RelayPool is the relay pool of several relay coroutines and DispatchingFunction's nested
 * class), so they are nested here and the two merged continuations pick them with added imports.
 */
package unnamed

import java.time.Duration
import kotlinx.coroutines.Job
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

/** Something that checks the relays once (TaskContinuation3 kind 9 runs [check]). */
interface RelayMonitor {
    suspend fun check()
}

object BackgroundFetchTypes {

    /**
     * Body 10's receiver: once [ready] has completed, connects the account's relays that are not
     * connected ([check], run by TaskContinuation3 kind 9 in a scope of its own).
     */
    class StartupCoordinator(
        /** Completes when the start-up work the check waits for is done. */
        @JvmField val ready: Job,
        /** The account's relays. */
        @JvmField val relays: RelayManager,
    ) : RelayMonitor {
        override suspend fun check() {
            relays.connectIfNeeded()
        }
    }

    /**
     * Body 11's receiver: the newest event for a filter, fetched once [ready] has completed. With
     * relays connected, the filter is first requested from them ([timeout] at most; TaskContinuation3
     * kind 11), then the first stored event for it goes to [handleEvent]; [lastFetchNanos] stamps
     * each request (System.nanoTime, for intervals only).
     */
    class RelayPool(
        @JvmField val client: RelayManager,
        @JvmField val ready: Job,
        @JvmField val timeout: Duration,
        private val filter: () -> Filter,
        private val onEvent: suspend (Event) -> Unit,
    ) {
        /** System.nanoTime of the last request to the relays; 0 before the first. */
        @JvmField @Volatile var lastFetchNanos: Long = 0L

        /** The filter to fetch, built anew for each fetch. */
        fun buildFilter(): Filter = filter()

        /** Hands the fetched [event] on. */
        suspend fun handleEvent(event: Event) = onEvent(event)
    }
}
