/*
 * Continuation object for SuspendCalls.execute: the L$ fields, function and label keep its state
 * across suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Callback function;
    public int label;
    public Object result;

    public SuspendCallState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters execute with null arguments and this object,
        // so resumed state travels only through these fields.
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.execute(null, null, null, null, null, null, null, this);
    }
}
