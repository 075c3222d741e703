/*
 * Starts a sync session in the given scope. It launches a coroutine for the context and event
 * sink, plus a prefetch task only when a prefetcher exists. It then builds an event handler bound
 * to the same scope, wraps it and the constructor dependencies in a SyncSession, and passes that
 * to the connector. invoke returns when connector.run returns.
 */
package unnamed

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
        Coroutines.launch(scope, null, CoroutineStep.UNDISPATCHED, PointerOffsetCoroutine(context, eventSink, null, 8), 1)
        // With a null prefetcher no prefetch task is launched.
        prefetcher?.let {
            Coroutines.launch(scope, null, null, PrefetchTask(it, eventSink, null, 1), 3)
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
