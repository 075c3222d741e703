/*
 * After d1, runs the resolver; if that gives a result, check() is false and settlingFlow holds a
 * SettledValue, it then runs setFn after d2.
 */
package unnamed

class DelayedCheckLambda(
    private val d1: Int,
    private val check: () -> Boolean,
    private val settlingFlow: ValueState,
    private val d2: Int,
    private val runnable: NoteReferenceResolver,
    private val setFn: Callback
): suspend () -> Unit {

    override suspend fun invoke() {
        val result = unnamed.CoroutineHelpers.runAfterDelay(
            d1.toLong(),
            unnamed.ResolverLambda(this.runnable, null, 7.toByte())
        )
        // If any one of these conditions fails, the method returns early and setFn is never
        // scheduled.
        if (result == null || this.check() || this.settlingFlow.value !is SettledValue) return
        unnamed.CoroutineHelpers.runAfterDelay(
            d2.toLong(),
            unnamed.CallbackLambda(1.toByte(), null, this.setFn)
        )
    }
}
