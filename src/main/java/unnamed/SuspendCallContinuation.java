/*
 * Saved state for a suspended SpringAnimator.animateInternal call. Resuming stores the result,
 * flags label, and re-enters animateInternal with this continuation in place of real arguments.
 */
package unnamed;

public final class SuspendCallContinuation extends BaseContinuation {
    public UnaryFunction block;
    public Object result;
    public int label;
    public final SpringAnimator owner;

    public SuspendCallContinuation(SpringAnimator springAnimator, BaseContinuation continuation) {
        super(continuation);
        this.owner = springAnimator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.animateInternal(null, 0.0f, null, this);
    }
}
