/*
 * Saves the state of a suspended checkViewKeyMatch call, namely its resume label, last result and
 * a key string, so the call can continue where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [SetupViewModel.checkViewKeyMatch].
 */
public final class CheckViewKeyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public String key;
    public final SetupViewModel owner;

    public CheckViewKeyContinuation(SetupViewModel setupViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = setupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as resumed, so checkViewKeyMatch
        // continues from its saved step instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkViewKeyMatch(null, this);
    }
}
