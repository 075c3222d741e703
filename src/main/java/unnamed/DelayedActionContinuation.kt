@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
/*
 * Runs one of two suspend lambdas over the zg6 source. Each calls j02.s with a FlowPredicate that
 * differs only in its last argument, 3 or 4. Variant 0 returns whatever j02.s returns, while
 * variant 1 returns Unit once j02.s completes. resumed records that the call has already been
 * made, so a resume only passes the result through.
 */
package unnamed
import kotlin.throwOnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow as zg6

class DelayedActionContinuation(
    val source: zg6<*>,
    cu: Continuation<Any?>?,
    val variant: Byte,
) : SuspendLambda(2, cu), Function2<Any?, Any?, Any?> {
    /**
     * Acts as a two-state label: false before the j02.s call and true after it.
     */
    var resumed: Boolean = false

    override fun create(value: Any?, cu: Continuation<*>): Continuation<Unit> = when (variant.toInt()) {
        0 -> DelayedActionContinuation(source, (cu as Continuation<Any?>), 0)
        else -> DelayedActionContinuation(source, (cu as Continuation<Any?>), 1)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<Any?>) as DelayedActionContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val result: Any? = result.value
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (resumed) {
                    result.throwOnFailure()
                    return result
                }
                result.throwOnFailure()
                val predicate = FlowPredicate(2, null, 3)
                resumed = true
                return j02.s(source, predicate, this)
            }

            else -> {
                if (resumed) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val predicate = FlowPredicate(2, null, 4)
                    resumed = true
                    if (j02.s(source, predicate, this) === suspended) return suspended
                }
                return Unit
            }
        }
    }
}
