/*
 * Keeps the state of RequestOwner.awaitResult across a suspension: the request, any error, the
 * resumed result and the label. On resume it hands itself back to awaitResult.
 */
package unnamed;

public final class ErrorAwareContinuation extends Continuation2 {
    public Destination request;
    public Throwable error;
    public Object result;
    public int label;
    public final RequestOwner owner;

    public ErrorAwareContinuation(RequestOwner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Marks the continuation as resumed and re-enters the suspending function
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label is set here; its lower bits keep the value saved before
        // suspending.
        label |= 0x80000000;
        return owner.awaitResult(this);
    }
}
