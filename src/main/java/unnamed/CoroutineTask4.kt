/*
 * Suspend bodies the decompiled code launches under one merged class, chosen by kind: kind 2 runs
 * the block a MessageSendViewModel chose (its create or update task) on the scope it is launched
 * in. The bodies of the other kinds the tree creates (4, a signer account signing an event; 14, a
 * setup view model's verification; 15, a feed's start; 16, MelnenoApp's start-up work) are not in
 * the first commit, so running one throws.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class CoroutineTask4 private constructor(
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Byte,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    constructor(owner: Any?, completion: Continuation<*>?, kind: Byte) : this(owner, null, completion, kind, Unit)

    constructor(owner: Any?, argument: Any?, completion: Continuation<*>?, kind: Byte) :
        this(owner, argument, completion, kind, Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? = when (kind.toInt()) {
        2 -> (argument as suspend CoroutineScope.() -> Any?).startCoroutineUninterceptedOrReturn(scope, continuation as Continuation<Any?>)
        else -> throw UnsupportedOperationException("CoroutineTask4 kind $kind: its body is not in the first commit")
    }
}
