/*
 * Collects one of the owner's remote-config states for a FeedAction passed as the lambda's first
 * argument. The holder starts at the state's current value, and the state is then collected
 * through a ThrottledFlow around an Emitter built from holder, action and branch. create copies
 * owner and branch into a fresh instance that holds the argument as input, and invoke then runs
 * that instance.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ConnectSuspend(
    private val owner: FeedViewModel3,
    completion: Continuation<Any?>?,
    private val branch: Byte
) : SuspendLambda2(2, completion), (Any?, Any?) -> Any? {
    private var started = false
    private var input: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        ConnectSuspend(owner, completion as Continuation<Any?>, branch).also {
            it.input = value
        }

    override fun invoke(value: Any?, completion: Any?): Any? =
        create(value, completion as Continuation<*>).let { it as ConnectSuspend }.invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val config = owner.remoteConfig
        val action = input as FeedAction?
        if (started) {
            if (!started) {
                Logger3.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            return Unit
        } else {
            val holder = Lists.newHolder(result)
            // Branch 1 follows the secondary state, the other branches the primary one.
            val source = if (branch.toInt() == 1) config.secondaryState else config.primaryState
            holder.value = source.value
            val emitter = Emitter(holder, action, branch)
            input = null
            // Set before collecting, so a resume after suspension only rethrows a failure and
            // returns Unit.
            started = true
            val counter = IntHolder()
            // A collect that suspends hands COROUTINE_SUSPENDED back to the caller.
            if (source.collect(ThrottledFlow(counter, emitter, 0), this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return Unit
        }
    }
}
