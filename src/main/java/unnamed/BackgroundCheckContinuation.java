/*
 * Holds the suspension state of BackgroundCheckWorker.runCheck, namely the resumed result and
 * label. Every resume re-enters runCheck on the stored worker with this object.
 */
package unnamed;

import com.melneno.app.work.BackgroundCheckWorker;

public final class BackgroundCheckContinuation extends du0 {
    public Object result;
    public int label;
    public final BackgroundCheckWorker worker;

    public BackgroundCheckContinuation(BackgroundCheckWorker worker, du0 completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.runCheck(this);
    }
}
