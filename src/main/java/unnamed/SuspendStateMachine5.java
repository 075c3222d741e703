/*
 * Keeps TaskIO.execute's saved values between suspensions: a collector, scope, sink, channel, tag,
 * pipeline, two counters and the resumed result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

// Continuation state for the suspending TaskIO.execute call
public final class SuspendStateMachine5 extends ContinuationImpl {
    public StateFlow collector;
    public TaskContinuation3 scope;
    public Function0 sink;
    public NoteReferenceResolver channel;
    public String tag;
    public Function1 pipeline;
    public int index;
    public int count;
    public Object result;
    public int suspendFlags;

    public SuspendStateMachine5(Continuation completion) {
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
