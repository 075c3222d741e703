/*
 * Deduplicates and rate-limits keyed suspend work. Concurrent callers with the same key share one
 * running job, and a key that finished successfully is skipped until successTtl clock units have
 * passed. getOrStartJob owns the activeJobs map, runAndRecord writes lastCompleted, and run lets
 * the caller wait for the shared job.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class Throttler(
    val scope: CoroutineScope,
    val successTtl: Long,
    val clock: () -> Long,
) {
    val activeJobs = ConcurrentHashMap<Any, Job>()
    val lastCompleted = ConcurrentHashMap<Any, Long>()

    /**
     * The clock counts seconds here, so the default successTtl of 60 means one minute.
     */
    constructor(scope: ApplicationScope) : this(scope, 60L, { System.currentTimeMillis() / 1000 })

    suspend fun runTask(
        key: Any,
        forceRefetch: Boolean,
        block: suspend () -> Unit,
    ) {
        run(key, forceRefetch) {
            block()
            true
        }
    }

    suspend fun run(
        key: Any,
        forceRefetch: Boolean,
        block: suspend () -> Boolean,
    ) {
        val job = getOrStartJob(key, forceRefetch, block) ?: return
        try {
            job.join()
        } catch (e: CancellationException) {
            // The caller's own cancellation is rethrown; otherwise a cancelled shared job is
            // treated as finished.
            currentCoroutineContext().ensureActive()
        }
    }

    /**
     * Starts (or joins) the keyed work without waiting for it, as the decompiled callers do from
     * code that cannot suspend (NotificationsViewModel's first load): [block] is the compiled form
     * of a `suspend () -> Boolean`, for example a BlockRunner of variant 4.
     */
    @JvmName("run")
    @Suppress("UNCHECKED_CAST")
    fun start(key: Any, forceRefetch: Boolean, block: Function1<*, *>): Job? =
        getOrStartJob(key, forceRefetch, block as suspend () -> Boolean)

    fun getOrStartJob(
        key: Any,
        forceRefetch: Boolean,
        block: suspend () -> Boolean,
    ): Job? {
        if (!forceRefetch) {
            val lastRun = lastCompleted[key]
            // Example with successTtl 60: a last completion at 100 and a current time of 150 gives
            // 50 < 60, so null is returned. At 160 the work runs again.
            if (lastRun != null && clock() - lastRun < successTtl) {
                return null
            }
        }

        var newJob: Job? = null
        val job: Job = activeJobs.compute(key) { _, currentJob ->
            currentJob ?: scope.launch(start = CoroutineStart.LAZY) {
                runAndRecord(key, block)
            }.also {
                newJob = it
            }
        }!!

        newJob?.let { started ->
            started.invokeOnCompletion {
                // The two-argument remove only clears the entry if it still maps to this job.
                activeJobs.remove(key, started)
            }
            started.start()
        }
        return job
    }

    suspend fun runAndRecord(key: Any, block: suspend () -> Boolean) {
        var succeeded = true
        try {
            succeeded = block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed run is not recorded, so the next call runs the work again.
            succeeded = false
        }
        // Cancellation and a block returning false leave lastCompleted unchanged, so the next call
        // runs the work again.
        if (succeeded) {
            lastCompleted[key] = clock()
        }
    }
}
