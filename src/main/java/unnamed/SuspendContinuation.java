/*
 * Keeps the suspended state of loadProfiles between resumptions: two lists in L$0 and L$1, the
 * last result, and the label.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link FeedViewModel3#loadProfiles}.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public List L$0;
    public List L$1;
    public Object result;
    public int label;

    public final FeedViewModel3 owner;

    public SuspendContinuation(FeedViewModel3 feedViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = feedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering loadProfiles with this continuation,
        // which marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadProfiles(null, this);
    }
}
