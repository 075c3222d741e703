/*
 * The work a toggle launches when it is switched on (kinds 17 and 19, SuspendFunctionAdapter kinds
 * 10 and 11); it may leave a Subscription in [trigger]. Nothing selects those kinds; the body is not
 * in the first commit, so running it throws.
 */
package unnamed;

public final class ToggleAction implements kotlin.jvm.functions.Function2 {
    public final CoroutineTrigger trigger;
    public final Object owner;
    public final byte kind;

    public ToggleAction(CoroutineTrigger trigger, Object owner, byte kind) {
        this.trigger = trigger;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("ToggleAction: its body is not in the first commit");
    }
}
