/*
 * Continuation for a suspend call on DefaultsHolder: on resume it stores the result and re-enters
 * runSuspend with itself.
 */
package unnamed;

public final class SuspendStateMachine2 extends du0 {
    public Object result;
    public int label;
    public final DefaultsHolder owner;

    public SuspendStateMachine2(DefaultsHolder callFlow, du0 continuation) {
        super(continuation);
        this.owner = callFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so runSuspend can tell it
        // from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(null, this);
    }
}
