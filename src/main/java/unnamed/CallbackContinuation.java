package unnamed;

/**
 * Continuation for the static CallbackHandler.handle, so it has no outer object.
 */
public final class CallbackContinuation extends Continuation2 {
    public CallbackTarget target;
    public Object result;
    public int label;

    public CallbackContinuation(Continuation continuation) {
        super(continuation);
    }

    // Marks the continuation as resumed and re-enters the suspending function
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; the lower bits keep the suspension point.
        label |= 0x80000000;
        return CallbackHandler.handle(null, this);
    }
}
