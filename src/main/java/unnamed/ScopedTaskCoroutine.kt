/*
 * One class backs three suspendable three-argument lambdas, chosen by variant. Each invoke builds
 * a fresh instance, stores its arguments in target and started, and runs invokeSuspend. Variant 0
 * starts a ScopedTask and passes on its suspension; variant 1 answers whether the state is null
 * and the flag false; variant 2 runs ScopeWorkCoroutine in the holder's context unless the scope
 * is closed.
 */
package unnamed

class ScopedTaskCoroutine : SuspendBlock, TernaryFunction {
    // Set once the first step has run; a later call resumes after it.
    @JvmField var started = false
    /**
     * Picks the body that invoke and invokeSuspend run: the task constructor sets 0, and invoke
     * passes 1 or 2.
     */
    @JvmField val variant: Byte
    /**
     * Holds a ScopedTask for variant 0, an ItemState for 1 and a ScopeHolder for 2.
     */
    @JvmField var target: Any? = null

    constructor(task: ScopedTask?, continuation: TaskContinuation?) : super(3, continuation) {
        variant = 0
        target = task
    }

    constructor(arity: Int, continuation: TaskContinuation?, variant: Byte) : super(arity, continuation) {
        this.variant = variant
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (variant.toInt()) {
            0 -> ScopedTaskCoroutine(target as ScopedTask?, third as TaskContinuation?).invokeSuspend(unit)
            1 -> {
                val coroutine = ScopedTaskCoroutine(3, third as TaskContinuation?, 1)
                coroutine.target = first as ItemState?
                coroutine.started = second as Boolean
                coroutine.invokeSuspend(unit)
            }
            else -> {
                val coroutine = ScopedTaskCoroutine(3, third as TaskContinuation?, 2)
                coroutine.target = first as ScopeHolder?
                coroutine.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        return when (variant.toInt()) {
            0 -> {
                if (started) {
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val task = target as ScopedTask
                    // Set before start so a resume returns Unit instead of starting the task
                    // again.
                    started = true
                    if (task.start(this) === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
            1 -> {
                val state = target as ItemState?
                val flag = started
                CoroutineSupport.throwOnFailure(result)
                // A null state with flag false gives true; any non-null state gives false.
                state == null && !flag
            }
            else -> {
                if (started) {
                    CoroutineSupport.throwOnFailure(result)
                    // On resume, the value handed back through withContext becomes the lambda's
                    // result.
                    return result
                }
                CoroutineSupport.throwOnFailure(result)
                val holder = target as ScopeHolder
                started = true
                if (!holder.closed.get()) {
                    return CoroutineSupport.withContext(holder.context, ScopeWorkCoroutine(holder, null, 1), this)
                }
                Checks.illegalState("This scope has already been closed.")
                null
            }
        }
    }
}
