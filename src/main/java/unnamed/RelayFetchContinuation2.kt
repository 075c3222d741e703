/*
 * Runs one of two single-step suspending jobs over a ProfileFetcher and a relay list, chosen by
 * variant. Variant 0 calls store.fetch(relays) directly, and any other variant runs a
 * StoreRelayLambda through ScopeRunner.withScope. invoke builds a fresh instance with create and
 * starts it with invokeSuspend. The resumed flag separates the first entry, which starts the work,
 * from the later resume, which only rethrows a failure carried in the result.
 */
package unnamed

class RelayFetchContinuation2(
    @JvmField val store: ProfileFetcher,
    @JvmField val relays: List<String>,
    completion: Resumable?,
    @JvmField val variant: Byte,
) : CoroutineLambda(2, completion), BinaryFunction {

    // Set once the single suspension step has been entered.
    @JvmField
    var resumed = false

    /**
     * Ignores value and copies store and relays into a new instance whose resumed flag starts
     * false; any variant other than 0 becomes 1 in the copy.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        return when (variant.toInt()) {
            0 -> RelayFetchContinuation2(store, relays, completion, 0)
            else -> RelayFetchContinuation2(store, relays, completion, 1)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val outcome = UnitValue
        val handle = scope as HandleProvider
        val continuation = completion as Resumable
        return when (variant.toInt()) {
            0 -> (create(handle, continuation) as RelayFetchContinuation2).invokeSuspend(outcome)
            else -> (create(handle, continuation) as RelayFetchContinuation2).invokeSuspend(outcome)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when the started call suspends, otherwise UnitValue; on resume
     * the result is only checked for failure, so the fetched value itself is never returned.
     */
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
                    // Set before the call so that a resume through this object takes the completed
                    // branch instead of starting the fetch a second time.
                    resumed = true
                    if (store.fetch(relays, this) === suspended) {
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
                    val task = StoreRelayLambda(store, relays, null, 2)
                    // Set after the task is built but before withScope runs, for the same reason
                    // as in variant 0.
                    resumed = true
                    if (ScopeRunner.withScope(task, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
