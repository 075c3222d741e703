/*
 * Keeps TaskIO.execute's saved values between suspensions: a collector, scope, sink, channel, tag,
 * pipeline, two counters and the resumed result.
 */
package unnamed;

// Continuation state for the suspending TaskIO.execute call
public final class SuspendStateMachine5 extends du0 {
    public zg6 collector;
    public TaskContinuation3 scope;
    public z62 sink;
    public NoteReferenceResolver channel;
    public String tag;
    public b72 pipeline;
    public int index;
    public int count;
    public Object result;
    public int suspendFlags;

    public SuspendStateMachine5(cu0 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call below as a resumption, with this carrying the saved state.
        this.suspendFlags |= Integer.MIN_VALUE;
        return TaskIO.execute(null, null, null, null, 0L, 0L, null, null, this);
    }
}
