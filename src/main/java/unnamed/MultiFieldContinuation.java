/*
 * Holds resume state for RelaySyncer.sync, with fields for values kept across suspension points;
 * invokeSuspend records the result, sets the label's sign bit and calls sync again with null
 * arguments and this continuation.
 */
package unnamed;

import java.util.List;

public final class MultiFieldContinuation extends Continuation2 {
    public Object first;
    public String key;
    public String name;
    public Object result;
    public Object second;
    public int label;
    public final RelaySyncer owner;
    public List items;

    public MultiFieldContinuation(RelaySyncer relaySyncer, Continuation2 continuation) {
        super(continuation);
        this.owner = relaySyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(null, null, null, this);
    }
}
