/*
 * Suspension frame for TipViewModel.refreshTips: on resume, invokeSuspend saves the result, sets
 * the sign bit of label, and calls refreshTips on the owning model with a null first argument and
 * itself.
 */
package unnamed;

public final class DelegatingContinuation3 extends du0 {
    public final TipViewModel owner;
    public String key;
    public Object result;
    public int label;

    public DelegatingContinuation3(TipViewModel tipViewModel, du0 continuation) {
        super(continuation);
        this.owner = tipViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshTips(null, this);
    }
}
