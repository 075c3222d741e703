/*
 * Continuation frame for SuspendBody.execute: on resume it stores the incoming value, sets the
 * sign bit of label to mark re-entry, and calls execute again with itself.
 */
package unnamed;

public final class ResumeContinuation extends du0 {

    public final SuspendBody owner;

    public Object result;

    public int label;

    public ResumeContinuation(SuspendBody owner, cu0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
