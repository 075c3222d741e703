/*
 * Lets a gesture handler coroutine wait for pointer events of a chosen pass, bound its waits by a
 * timeout, and read layout sizes from its owner. awaitPassEvent parks the handler's continuation
 * in suspendedContinuation. runWithTimeout starts a timer on owner.scope that resumes that parked
 * continuation with ElapsedTime. When the handler body finishes, resumeWith removes this scope
 * from owner.pending under owner.lock and hands the result to resultContinuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Scope of one handler coroutine of [owner]. It suspends until an event of the requested pass
 * arrives and passes its own completion on to [resultContinuation].
 */
class GestureScope(
    val owner: PointerInputModifierNodeImpl,
    val resultContinuation: CancellableContinuation<Any?>,
) : Scope, Density by owner, Continuation<Any?> {

    var suspendedContinuation: CancellableContinuation<Unit>? = null
    var pointerEventPass = PointerEventPass.Main

    // Half of the amount by which the minimum size exceeds the viewport, per axis, packed as two floats.
    fun getCenterOffset(): Long {
        val minimumSize = owner.toSize(owner.rootLayoutNode.spec.minimumSize())
        val viewportSize = owner.viewportSize
        // Example: a minimum width of 300 against a viewport width of 200 gives 50. A viewport
        // wider than the minimum gives 0.
        val centerX = max(0f, Float.fromBits((minimumSize shr 32).toInt()) - (viewportSize shr 32).toInt()) / 2f
        val centerY =
            max(0f, Float.fromBits((minimumSize and 0xffffffffL).toInt()) - (viewportSize and 0xffffffffL).toInt()) / 2f
        return (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
    }

    fun getLayoutNode(): ButtonStyleSpec {
        return owner.rootLayoutNode.spec
    }

    suspend fun awaitPassEvent(pass: PointerEventPass) {
        return suspendCancellableCoroutine { continuation ->
            suspendedContinuation = continuation
            pointerEventPass = pass
        }
    }

    suspend fun <T> runWithTimeout(timeoutMillis: Long, block: suspend GestureScope.() -> T): T {
        if (timeoutMillis <= 0L) {
            suspendedContinuation?.resumeWith(Result.failure(ElapsedTime(timeoutMillis)))
        }

        val job = owner.scope.launch {
            delay(timeoutMillis)
            suspendedContinuation?.resumeWith(Result.failure(ElapsedTime(timeoutMillis)))
        }

        try {
            return block()
        } finally {
            // Cancelling the timer once block returns or throws keeps it from failing a later wait
            // with ElapsedTime.
            job.cancel(TimeoutCancellation)
        }
    }

    suspend fun <T> withTimeoutOrNull(timeoutMillis: Long, block: suspend GestureScope.() -> T): T? {
        return try {
            runWithTimeout(timeoutMillis, block)
        } catch (e: ElapsedTime) {
            null
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        synchronized(owner.lock) {
            owner.pending.remove(this)
        }
        resultContinuation.resumeWith(result)
    }
}
