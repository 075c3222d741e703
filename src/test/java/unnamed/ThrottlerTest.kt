package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Job 25: the throttle in front of the list fetches. Callers of one key share a single run, a key
 * that ran is skipped until its TTL has passed, and a run that reports false is not recorded.
 */
class ThrottlerTest {
    @Test
    fun sharesRunsAndSkipsWithinTtl() = runBlocking {
        var now = 100L
        val throttler = Throttler(this, 60L) { now }
        var runs = 0
        val gate = CompletableDeferred<Unit>()
        val first = launch { throttler.runTask("lists", false) { runs++; gate.await() } }
        val second = launch { throttler.runTask("lists", false) { runs++ } }
        yield()
        gate.complete(Unit)
        first.join(); second.join()
        assertEquals(1, runs)

        now = 150L
        throttler.runTask("lists", false) { runs++ }
        assertEquals(1, runs)
        throttler.runTask("lists", true) { runs++ }
        assertEquals(2, runs)
        now = 220L
        throttler.runTask("lists", false) { runs++ }
        assertEquals(3, runs)

        var misses = 0
        repeat(2) { throttler.run("follows", false) { misses++; false } }
        assertEquals(2, misses)
    }

    @Test
    fun aRunThatThrowsIsNotRecorded() = runBlocking {
        val throttler = Throttler(this, 60L) { 100L }
        var runs = 0
        throttler.runTask("lists", false) { runs++; error("offline") }
        throttler.runTask("lists", false) { runs++ }
        assertEquals(2, runs)
    }
}
