/*
 * Continuation with two single-step bodies over a ServiceOwner and a ValueCollector, picked by
 * which constructor built it. Variant 0 passes the stored value and the collector to
 * owner.transform. Variant 1 treats the value as a HandleProvider, wraps a new ValueHolder, that
 * provider, the owner and the collector in a ResultCallback, and collects owner.source into it. In
 * both, invoke copies the instance through create and runs invokeSuspend once, and the resumed
 * flag makes a resume only rethrow a failure.
 */
package unnamed

class ServiceCallContinuation : CoroutineLambda, BinaryFunction {

    // Set once the single suspension step has been entered.
    @JvmField
    var resumed = false

    @JvmField
    val variant: Byte

    @JvmField
    val owner: ServiceOwner

    @JvmField
    val collector: ValueCollector

    /**
     * Variant 0 receives it in its constructor; variant 1 gets it from the argument to create,
     * which is the scope handed to invoke.
     */
    @JvmField
    var value: Any? = null

    constructor(owner: ServiceOwner, collector: ValueCollector, value: Any?, completion: Resumable?) : super(2, completion) {
        variant = 0
        this.owner = owner
        this.collector = collector
        this.value = value
    }

    constructor(owner: ServiceOwner, collector: ValueCollector, completion: Resumable?) : super(2, completion) {
        variant = 1
        this.owner = owner
        this.collector = collector
    }

    /**
     * Variant 0 keeps its own value and ignores the argument; variant 1 stores the argument, so
     * the scope given to invoke becomes the HandleProvider read in invokeSuspend.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        return when (variant.toInt()) {
            0 -> ServiceCallContinuation(owner, collector, this.value, completion)
            else -> {
                val copy = ServiceCallContinuation(owner, collector, completion)
                copy.value = value
                copy
            }
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val outcome = UnitValue
        val handle = scope as HandleProvider
        val continuation = completion as Resumable
        return when (variant.toInt()) {
            0 -> (create(handle, continuation) as ServiceCallContinuation).invokeSuspend(outcome)
            else -> (create(handle, continuation) as ServiceCallContinuation).invokeSuspend(outcome)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val started = resumed
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val transform = owner.transform
                    val current = value
                    // Set before the call so that a later resume is treated as completion rather
                    // than as a second invocation.
                    resumed = true
                    if (transform.invoke(collector, current, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = resumed
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The cast holds because invoke casts its scope to HandleProvider before
                    // passing it to create, which stores it here.
                    val holder = value as HandleProvider
                    // A new holder is made on every run, so separate invocations never share it.
                    val ref = ValueHolder()
                    val source = owner.source
                    val callback = ResultCallback(ref, holder, owner, collector, 0)
                    resumed = true
                    // Returns COROUTINE_SUSPENDED when collection suspends; otherwise collection
                    // has already finished and UnitValue is returned.
                    if (source.collect(callback, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
