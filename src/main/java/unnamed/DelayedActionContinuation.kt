/*
 * Runs one of two suspend lambdas over the zg6 source. Each calls j02.s with a FlowPredicate that
 * differs only in its last argument, 3 or 4. Variant 0 returns whatever j02.s returns, while
 * variant 1 returns ec7.a once j02.s completes. resumed records that the call has already been
 * made, so a resume only passes the result through.
 */
package unnamed

class DelayedActionContinuation(
    val source: zg6,
    cu: cu0?,
    val variant: Byte,
) : jl6(2, cu), p72 {
    /**
     * Acts as a two-state label: false before the j02.s call and true after it.
     */
    var resumed: Boolean = false

    override fun create(value: Any?, cu: cu0): cu0 = when (variant.toInt()) {
        0 -> DelayedActionContinuation(source, cu, 0)
        else -> DelayedActionContinuation(source, cu, 1)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as qw0, completion as cu0) as DelayedActionContinuation).invokeSuspend(ec7.a)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = rw0.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (resumed) {
                    o02.C(result)
                    return result
                }
                o02.C(result)
                val predicate = FlowPredicate(2, null, 3)
                resumed = true
                return j02.s(source, predicate, this)
            }

            else -> {
                if (resumed) {
                    o02.C(result)
                } else {
                    o02.C(result)
                    val predicate = FlowPredicate(2, null, 4)
                    resumed = true
                    if (j02.s(source, predicate, this) === suspended) return suspended
                }
                return ec7.a
            }
        }
    }
}
