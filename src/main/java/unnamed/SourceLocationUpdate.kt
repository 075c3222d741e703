/*
 * Runs one coroutine body as a two-state machine. On the first resume it packs the two floats into
 * a Long and hands that value, with the source's flow, to RelayOperators.awaitValueWithin. A later
 * resume only rethrows any failure and then returns Unit. Each invoke creates a fresh instance, so
 * the started flag belongs to a single run.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
internal class SourceLocationUpdate(
    private val source: LocationSource,
    private val first: Float,
    private val second: Float,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope,
    Continuation<Unit>, Any?> {
    private var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SourceLocationUpdate(source, first, second, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SourceLocationUpdate).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (started) {
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Both coordinates packed into one Long, the first in the high 32 bits.
            val bits: Long = (first.toRawBits().toLong() shl 32) or
                (second.toRawBits().toLong() and 0xffffffffL)
            // This is set before the call so that, if the call suspends, the next resume takes the
            // finished branch.
            started = true
            val outcome = RelayOperators.awaitValueWithin(source.flow, bits, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
