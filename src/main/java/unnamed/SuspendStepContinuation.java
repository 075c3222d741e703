/*
 * Holds the saved key, two longs, the result and the resume label for a suspended call to the
 * owner's fetch.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepContinuation extends ContinuationImpl {
    public SnapshotKey key;
    public long first;
    public long second;
    public Object result;
    public int label;
    public final SegmentOwner this$0;

    public SuspendStepContinuation(SegmentOwner segmentOwner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = segmentOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters fetch with null and zero as arguments and this
        // object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, 0L, this);
    }
}
