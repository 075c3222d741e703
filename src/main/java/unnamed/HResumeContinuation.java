/*
 * Carries the suspended state of `SuspendingLoader.load` between resumptions. `invokeSuspend`
 * stores the resumed value in `result`, sets the sign bit of `label`, and re-enters `load` with
 * this same object.
 */
package unnamed;

public final class HResumeContinuation extends Continuation2 {
    public TrackedExtractorInput lastContext;
    public Object result;
    public int label;
    public final SuspendingLoader owner;

    public HResumeContinuation(SuspendingLoader loader, Continuation2 continuation) {
        super(continuation);
        owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
