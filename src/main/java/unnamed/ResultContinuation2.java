/*
 * Continuation state for ProfileRepository2.loadProfiles. Its fields keep a map iteration, a key,
 * counters and a value across suspension points. invokeSuspend records the result, sets the sign
 * bit of label, and calls loadProfiles again with null arguments and itself as the continuation.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ResultContinuation2 extends du0 {
    public final ProfileRepository2 owner;
    public Map cache;
    public Iterator iterator;
    public zq7 source;
    public Map map;
    public String key;
    public int index;
    public int count;
    public Object value;
    public int label;
    public Object result;

    public ResultContinuation2(ProfileRepository2 owner, du0 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object w) {
        this.result = w;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadProfiles(null, null, this);
    }
}
