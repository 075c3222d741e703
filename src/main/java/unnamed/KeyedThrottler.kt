/*
 * Shares and spaces out work per key. Concurrent callers with the same key join a single job
 * launched in scope. A key whose last recorded run is younger than intervalMillis, measured on the
 * clock, is skipped unless replaceExisting is set. replaceExisting only bypasses that time check;
 * a running job for the key is still joined, not replaced.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class KeyedThrottler(
    private val scope: CoroutineScope,
    private val intervalMillis: Long = 60L,
    private val clock: ValueProvider2<Long> = ClockSource(20)
) {
    private val runningJobs = ConcurrentHashMap<Any, Job>()
    private val lastRunTimes = ConcurrentHashMap<Any, Long>()

    suspend fun enqueue(t: Any, replaceExisting: Boolean, block: suspend () -> Unit) {
        runJob(t, replaceExisting) {
            block()
            true
        }
    }

    /**
     * Returns at once when the key is skipped. If the shared job is cancelled while this caller is
     * still active, the exception is swallowed; ensureActive rethrows only when the caller itself
     * was cancelled.
     */
    suspend fun runJob(key: Any, replaceExisting: Boolean, block: suspend () -> Boolean) {
        val job = getOrStartJob(key, replaceExisting, block) ?: return
        try {
            job.join()
        } catch (e: CancellationException) {
            currentCoroutineContext().ensureActive()
        }
    }

    private fun getOrStartJob(key: Any, replaceExisting: Boolean, block: suspend () -> Boolean): Job? {
        if (!replaceExisting) {
            val lastRun = lastRunTimes[key]
            // Example with the default interval: lastRun 100 and now 150 gives 50 < 60, so the
            // call returns null and does no work.
            if (lastRun != null && clock.getValue2() - lastRun < intervalMillis) {
                return null
            }
        }
        var startedJob: Job? = null
        // compute is atomic per key, so only one job is created. LAZY start lets the cleanup
        // callback be attached before the job can run and finish.
        val job: Job = runningJobs.compute(key) { _, existingJob ->
            existingJob ?: scope.launch(start = CoroutineStart.LAZY) {
                runAndRecord(key, block)
            }.also { startedJob = it }
        }
        // Only a job created here is started and dropped from the map when it completes
        startedJob?.let { newJob ->
            newJob.invokeOnCompletion { runningJobs.remove(key, newJob) }
            newJob.start()
        }
        return job
    }

    private suspend fun runAndRecord(key: Any, block: suspend () -> Boolean) {
        var result = true
        try {
            result = block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failing block still records its time, so failures are spaced out like successes.
            result = true
        }
        // A false result leaves the previous time in place, so the next call may run immediately.
        if (result) {
            lastRunTimes[key] = clock.getValue2()
        }
    }
}
