/*
 * Keeps the suspended state of SessionManager.loginAndSync. invokeSuspend stores the result, sets
 * the top bit of label and re-enters loginAndSync with a null first argument and this object.
 */
package unnamed;

public final class ResumableCall2 extends ContinuationImpl {
    public Function1 L$0;
    public Exception L$1;
    public SessionSnapshot L$2;
    public SyncJob L$3;
    public Object result;
    public int label;
    public final SessionManager this$0;

    public ResumableCall2(SessionManager sessionManager, ContinuationImpl completion) {
        super(completion);
        this.this$0 = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loginAndSync(null, this);
    }
}
