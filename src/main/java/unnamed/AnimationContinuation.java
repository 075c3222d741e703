/*
 * Keeps the suspended state of AnimationRunner.animate: start, end, state and ref survive between
 * suspensions. On resume it stores the result, sets label's sign bit to mark a re-entry and calls
 * animate again with this frame and placeholder arguments.
 */
package unnamed;

public final class AnimationContinuation extends Continuation2 {
    public float start;
    public float end;
    public AnimationState state;
    public FloatRef ref;
    public Object result;
    public int label;

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AnimationRunner.animate(null, 0.0f, 0.0f, null, null, null, this);
    }

    public AnimationContinuation(Continuation continuation) {
        super(continuation);
    }
}
