/*
 * The idle timer of TranslatorServiceClient's translation role: once translations stop, it waits
 * IDLE_MILLIS in the client's scope and then runs onIdle (the client unbinds the translator
 * service). translate cancels it while a request runs and restarts it afterwards, so the service
 * stays bound across a burst of requests. The build's IdleTimer (a composition state reset) is
 * another class; TranslatorServiceClient names this one IdleTimer through an import alias.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TranslatorIdleTimer(
    private val scope: CoroutineScope,
    private val onIdle: () -> Unit,
) {
    /** The running countdown, or null while stopped; guarded by this instance. */
    private var job: Job? = null

    /** Stops a running countdown; onIdle does not run for it. */
    fun cancel() {
        synchronized(this) {
            job?.cancel()
            job = null
        }
    }

    /** Starts the countdown again from the full idle time, replacing a running one. */
    fun restart() {
        synchronized(this) {
            job?.cancel()
            job = scope.launch {
                delay(IDLE_MILLIS)
                onIdle()
            }
        }
    }

    companion object {
        /** How long the service stays bound after the last translation. */
        const val IDLE_MILLIS = 60_000L
    }
}
