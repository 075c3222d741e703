/*
 * Re-enters do0.e with itself after resuming: invokeSuspend records the result, sets bit 31 of
 * label, and then calls e(null, this).
 */
package unnamed;

public final class PagingContinuation extends du0 {
    public zp L$0;
    public Object result;
    public int label;
    public final do0 this$0;

    public PagingContinuation(do0 outer, du0 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.e(null, this);
    }
}
