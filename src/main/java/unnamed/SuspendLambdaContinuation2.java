package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendLambdaContinuation2 extends ContinuationImpl {
    public final TaskFactory suspendFunction;
    public int label;
    public Object result;
    public FlowCollector pendingContinuation;
    public TaskFactory pendingFunction;

    public SuspendLambdaContinuation2(TaskFactory start, Continuation only) {
        super(only);
        this.suspendFunction = start;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its other bits before re-entering suspendFunction
        // with this continuation; e.g. 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.suspendFunction.a(null, this);
    }
}
