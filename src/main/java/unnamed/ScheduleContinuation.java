/*
 * Stores the resumed result and re-enters Coroutines.schedule with this frame as the continuation.
 */
package unnamed;

public final class ScheduleContinuation extends SuspendFrame {

    public ListPipelineLambda scheduler;
    public Object result;
    public int resumeState;

    public ScheduleContinuation(SuspendCallback continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of
        // resumeState.
        resumeState |= Integer.MIN_VALUE;
        return Coroutines.schedule(null, null, this);
    }
}
