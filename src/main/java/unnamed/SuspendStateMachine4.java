/*
 * Holds gatherRelayResponses's locals across suspension and resumes that method, passing itself as
 * the continuation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class SuspendStateMachine4 extends ContinuationImpl {
    public SharedFlowChannel pending;
    public int state;
    public final RelayManager this$0;
    public long offset;
    public LinkedHashMap cache;
    public Object result;
    public ArrayList items;
    public List collected;

    public SuspendStateMachine4(RelayManager relayManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = relayManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of state and keeps its low bits, then re-enters with null arguments.
        // The fields pending, offset, cache, items and collected carry data between the calls.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.gatherRelayResponses(null, null, this);
    }
}
