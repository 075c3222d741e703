/*
 * Runs a local session coroutine and a network fetch coroutine at the same time. It returns true
 * if either one succeeds or if the shared cancelled flag was set.
 */
package unnamed

import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import rust.nostr.sdk.Filter

suspend fun CoroutineScope.filterFetchJob(
    fq: FilterQuery?,
    cacheTtl: Duration,
    relayManager: RelayManager,
    filter: Filter,
    fetch: suspend () -> Unit,
    onEvent: suspend (Event) -> Unit,
    onEventSource: suspend (EventSource) -> Unit,
): Boolean {
    val cancelled = AtomicBoolean(false)
    // The relay cap applies only when fq is non-null. For example, a cacheTtl of 10 minutes with a
    // maxCacheTtl of 5 minutes gives 5 minutes.
    val effectiveTtl = fq?.let {
        relayManager.maxCacheTtl?.let {
            if (it >= cacheTtl) cacheTtl else it
        } ?: cacheTtl
    } ?: cacheTtl

    // Both start lazily because each coroutine is handed the other's Deferred, so both must exist
    // before either runs.
    lateinit var session: Deferred<Boolean>
    lateinit var others: Deferred<Boolean>
    session = async(start = CoroutineStart.LAZY) {
        sessionCoroutine(effectiveTtl, fq, relayManager, filter, cacheTtl, cancelled, others)
    }
    others = async(start = CoroutineStart.LAZY) {
        fetchWithTimeoutCoroutine(effectiveTtl, fetch, relayManager, onEvent, fq, filter, cacheTtl, cancelled, session, onEventSource)
    }

    session.start()
    others.start()
    val localResult = session.await()
    val networkResult = others.await()
    return localResult || networkResult || cancelled.get()
}
