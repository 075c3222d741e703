/*
 * Continuation for StateMachineOwner.a. When it resumes, it stores the result, sets the sign bit
 * of label, and calls a again with itself.
 */
package unnamed;

public final class StepContinuation2 extends oi0 {
    public Object result;
    public int label;
    public StateMachineOwner stateHolder;
    public ol1 stateObj;
    public StateValue2 stateValue;
    public final StateMachineOwner owner;

    public StepContinuation2(StateMachineOwner p1, ni0 p2) {
        super(p2);
        this.owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        // Setting the sign bit marks this as a resumed call rather than a fresh one.
        this.label = (this.label | Integer.MIN_VALUE);
        return this.owner.a(null, this);
    }
}
