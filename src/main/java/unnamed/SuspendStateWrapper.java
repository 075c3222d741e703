package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes filterKnown with the stored result. The top bit of label marks re-entry.
 */
public final class SuspendStateWrapper extends ContinuationImpl {
    public List pendingItems;
    public Object result;
    public int label;
    public final FeedFetcher fetcher;

    public SuspendStateWrapper(FeedFetcher fetcher, Continuation continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.filterKnown(null, null, this);
    }
}
