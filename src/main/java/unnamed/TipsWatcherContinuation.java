/*
 * Resumption object for TipsWatcher.fetch: invokeSuspend stores the incoming result, sets the sign
 * bit of label, then calls fetch again with two nulls and itself.
 */
package unnamed;

import com.melneno.tips.watcher.TipsWatcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.HttpUrl;

public final class TipsWatcherContinuation extends ContinuationImpl {
    public HttpUrl.Builder state;
    public Object result;
    public int label;
    public final TipsWatcher this$0;

    public TipsWatcherContinuation(TipsWatcher tipsWatcher, ContinuationImpl continuation) {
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
