/*
 * Starts a sync session in the given scope. It launches a coroutine for the context and event
 * sink, plus a prefetch task only when a prefetcher exists. It then builds an event handler bound
 * to the same scope, wraps it and the constructor dependencies in a SyncSession, and passes that
 * to the connector. invoke returns when connector.run returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart

internal class SyncSessionStarter(
    private val prefetcher: Prefetcher?,
    private val context: SyncContext,
    private val syncStore: SyncStore,
    private val eventSink: EventSink,
    private val connector: SessionRunner,
    private val fetcher: EventFetcher,
    private val limiter: RateLimiter,
    private val onSync: Function1<*, *>,
    private val onError: Action,
    private val subscription: Subscription,
    private val onReady: Function1<*, *>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = PointerOffsetCoroutine(context, eventSink, null, 8) as suspend CoroutineScope.() -> Unit)
        // With a null prefetcher no prefetch task is launched.
        prefetcher?.let {
            scope.launch(block = PrefetchTask(it, eventSink, null, 1) as suspend CoroutineScope.() -> Unit)
        }

        val coroutineEvents = SyncEventHandler(context, syncStore, eventSink, scope)

        val session = SyncSession(
            context,
            fetcher,
            limiter,
            eventSink,
            onSync,
            coroutineEvents,
            syncStore,
            onError,
            subscription,
            onReady,
        )
        connector.run(session)
    }
}
