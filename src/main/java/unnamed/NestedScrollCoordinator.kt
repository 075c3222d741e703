/*
 * Passes fling velocities to the parent node reached through primary, falling back to secondary
 * for post-fling when primary has no parent. The consumed amount is wrapped in a VelocityValue.
 * Both suspending methods reuse a continuation that is being resumed and continue at the label
 * saved in it. getScope returns the scope from scopeProvider and raises an error when none is
 * attached.
 */
package unnamed

/** Coordinates nested scroll fling dispatch between a primary and a secondary node. */
class NestedScrollCoordinator {
    @JvmField var primary: ScopeHolder? = null
    @JvmField var secondary: ScopeHolder? = null
    @JvmField var scope: TaskScope? = null
    /**
     * Created with this coordinator; getScope reads the current scope through it.
     */
    @JvmField var scopeProvider: ScopeAction = MultiLambda(this, 20.toByte())

    /**
     * If primary has a parent, that parent's postFling is used (label 2); otherwise secondary's
     * postFling is used (label 1). With neither, 0 is returned. Both labels resume the same way,
     * unwrapping the packed value.
     */
    fun resolveValue(available: Long, source: Long, completion: CallContinuation?): Any? {
        val cont: PostFlingContinuation
        // A set sign bit in label marks a resumed continuation, which is reused after the bit is
        // cleared. Any other completion gets a new continuation.
        if (completion is PostFlingContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            cont = completion
        } else {
            cont = PostFlingContinuation(this, completion)
        }
        var outcome = cont.result
        val label = cont.label
        val consumed: Long
        if (label == 0) {
            ResultChecks.throwOnFailure(outcome)
            val parent = primary?.parentHolder()
            var total = 0L
            val suspended = SuspendSignal.COROUTINE_SUSPENDED
            if (parent == null) {
                val fallback = secondary
                if (fallback != null) {
                    cont.label = 1
                    outcome = fallback.postFling(available, source, cont)
                    if (outcome === suspended) {
                        return suspended
                    }
                    total = (outcome as VelocityValue).packed
                }
            } else {
                // primary's parent is read again here; a null result leaves total at 0.
                val current = primary?.parentHolder()
                if (current != null) {
                    cont.label = 2
                    outcome = current.postFling(available, source, cont)
                    if (outcome === suspended) {
                        return suspended
                    }
                    total = (outcome as VelocityValue).packed
                }
            }
            consumed = total
        } else if (label != 1) {
            if (label != 2) {
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(outcome)
            consumed = (outcome as VelocityValue).packed
        } else {
            ResultChecks.throwOnFailure(outcome)
            consumed = (outcome as VelocityValue).packed
        }
        return VelocityValue(consumed)
    }

    /**
     * Only primary's parent is asked. With no primary or no parent, the result is 0 and nothing
     * suspends.
     */
    fun queryFirstValue(available: Long, completion: CallContinuation?): Any? {
        val cont: PreFlingContinuation
        if (completion is PreFlingContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            cont = completion
        } else {
            cont = PreFlingContinuation(this, completion)
        }
        var outcome = cont.result
        val label = cont.label
        var parent: ScopeHolder? = null
        val consumed: Long
        if (label != 0) {
            if (label != 1) {
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(outcome)
            consumed = (outcome as VelocityValue).packed
        } else {
            ResultChecks.throwOnFailure(outcome)
            val first = primary
            if (first != null) {
                parent = first.parentHolder()
            }
            if (parent == null) {
                consumed = 0L
            } else {
                cont.label = 1
                outcome = parent.preFling(available, cont)
                val suspended = SuspendSignal.COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
                consumed = (outcome as VelocityValue).packed
            }
        }
        return VelocityValue(consumed)
    }

    /**
     * Callers must attach a scope first; until then this raises an illegal-state error.
     */
    fun getScope(): TaskScope? {
        val current = scopeProvider.get() as TaskScope?
        if (current != null) {
            return current
        }
        ErrorUtils.illegalState("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }
}
