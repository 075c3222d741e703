/*
 * Collects a subscription manager's source flow for a flow builder and forwards changes through
 * SubscriptionChangeCollector to the downstream collector. create copies the host and variant and
 * stores the downstream collector in scope. invokeSuspend snapshots the current StateFlow value,
 * then collects the flow through a CollectorAdapter until the collection ends. The variant byte
 * only picks mode 0 or 1 for the change collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SubscriptionCollectCoroutine(
    val state: SubscriptionHost,
    completion: Continuation<Any?>?,
    val variant: Byte,
) : SuspendLambda(2, completion), Function2<FlowCollector<Any?>, Continuation<Unit>, Any?> {
    var started = false
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant.toInt()) {
            0 -> SubscriptionCollectCoroutine(state, completion as Continuation<Any?>, 0)
                .also { it.scope = value }
            else -> SubscriptionCollectCoroutine(state, completion as Continuation<Any?>, 1)
                .also { it.scope = value }
        }
    }

    override fun invoke(p1: FlowCollector<Any?>, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SubscriptionCollectCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val manager = state.subscriptionManager
        val collector = scope as FlowCollector<Any?>?
        if (started) {
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // last is seeded with the current value before collection starts, and
            // SubscriptionChangeCollector receives this shared reference.
            val last = Ref.ObjectRef<Any?>()
            last.element = (manager.source as StateFlow<Any?>).value
            val flow = manager.source as Flow<Any?>
            val changes = SubscriptionChangeCollector(last, collector, if (variant.toInt() == 0) 0 else 1)
            // scope is cleared before suspending, since the collector has already been handed to
            // the change collector.
            scope = null
            started = true
            val flag = CollectorState()
            val value = suspend<Any?> {
                flow.collect(CollectorAdapter(flag, changes, 4))
            }.startCoroutineUninterceptedOrReturn(this)
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
