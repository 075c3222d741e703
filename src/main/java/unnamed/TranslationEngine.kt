/*
 * The translation engine TranslationManager.ensureEngine waits on: ready once its readiness
 * completes; a cancelled readiness makes ensureEngine move on to the engine that replaces it.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class TranslationEngine(private val ready: Deferred<Unit>) {
    suspend fun awaitReady() = ready.await()

    companion object {
        /** The engine there is from the start: ready at once. */
        @JvmField
        val initial = TranslationEngine(CompletableDeferred(Unit))
    }
}
