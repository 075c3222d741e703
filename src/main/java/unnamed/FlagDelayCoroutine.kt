/*
 * R8's merged suspend lambdas of one value (a Function2 of the value and its continuation) that
 * StateMachineContinuation2 body 14 hands to Flow.first as its predicate. The tree creates kind 13
 * only: the flag is set (the value is true). It answers at once, without suspending.
 */
package unnamed

import kotlin.coroutines.Continuation

class FlagDelayCoroutine(
    /** The lambda's arity as R8 records it (2: the value and the continuation). */
    @JvmField val arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : Function2<Any?, Continuation<Boolean>, Any?> {
    override fun invoke(value: Any?, continuation: Continuation<Boolean>): Any? = when (kind) {
        13 -> value == true
        else -> throw IllegalStateException("FlagDelayCoroutine kind $kind is created nowhere in the tree")
    }
}
