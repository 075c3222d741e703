/*
 * Resumption object for SetupViewModel.accountState: invokeSuspend saves the result, sets the top
 * bit of label, and calls accountState again, passing itself, two nulls and false.
 */
package unnamed;

public final class StateSuspendContinuation extends du0 {
    public String L$0;
    public String L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SetupViewModel this$0;

    public StateSuspendContinuation(SetupViewModel setupViewModel, du0 continuation) {
        super(continuation);
        this.this$0 = setupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.accountState(this, null, null, false);
    }
}
