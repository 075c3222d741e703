/*
 * Re-enters pm5.d with itself after resuming: invokeSuspend stores the result, sets bit 31 of
 * label (so 2 becomes 0x80000002), and then calls d(null, null, this).
 */
package unnamed;

public final class ActionContinuation extends du0 {
    public Object L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final pm5 this$0;

    public ActionContinuation(pm5 outer, du0 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.d(null, null, this);
    }
}
