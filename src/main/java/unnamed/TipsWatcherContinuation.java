/*
 * Resumption object for TipsWatcher.fetch: invokeSuspend stores the incoming result, sets the sign
 * bit of label, then calls fetch again with two nulls and itself.
 */
package unnamed;

import com.melneno.tips.watcher.TipsWatcher;

public final class TipsWatcherContinuation extends du0 {
    public fh2 state;
    public Object result;
    public int label;
    public final TipsWatcher this$0;

    public TipsWatcherContinuation(TipsWatcher tipsWatcher, du0 continuation) {
        super(continuation);
        this.this$0 = tipsWatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, null, this);
    }
}
