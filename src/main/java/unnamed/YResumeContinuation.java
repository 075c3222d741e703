/*
 * Carries the suspended state of `RequestRunner.run`. `invokeSuspend` saves the resumed value,
 * sets the sign bit of `label`, and calls `run` again with a null first argument and this object.
 */
package unnamed;

public final class YResumeContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final RequestRunner owner;

    public YResumeContinuation(RequestRunner runner, Continuation continuation) {
        super(continuation);
        this.owner = runner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
