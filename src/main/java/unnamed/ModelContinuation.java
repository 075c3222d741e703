/*
 * Continuation frame for RelayManager.getActiveRelays. It stores the resumed value, sets the top
 * bit of label to mark a resume, and re-enters getActiveRelays with itself.
 */
package unnamed;

public final class ModelContinuation extends ContinuationBase {
    public Object savedState;
    public Object input;
    public int label;
    public final RelayManager owner;

    public ModelContinuation(RelayManager m, ContinuationBase du) {
        super(du);
        this.owner = m;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getActiveRelays(this);
    }
}
