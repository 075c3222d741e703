/*
 * Suspension state for SetupViewModel.fetchWatcherStatus. On resume it stores the result, sets the
 * sign bit of label and re-enters that method with itself, so the method continues from its saved
 * state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation4
extends ContinuationImpl {
    public Object result;
    public int label;
    public final SetupViewModel owner;

    public ResumeContinuation4(SetupViewModel setupViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = setupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchWatcherStatus(this);
    }
}
