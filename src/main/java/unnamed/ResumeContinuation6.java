/*
 * Continuation frame that, on resume, stores the result, sets the sign bit of label to mark the
 * call as a resumption, calls awaitCancellation again with itself, and reports suspension.
 */
package unnamed;

public final class ResumeContinuation6 extends ContinuationImpl {
    public Object result;
    public int label;

    public ResumeContinuation6(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Suspensions.awaitCancellation(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
