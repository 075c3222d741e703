/*
 * Continuation frame for DmNotifier.dispatch: on resume it stores the result, sets label's sign
 * bit, and calls dispatch again with itself, keeping state and label across suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DelegatingContinuation4 extends ContinuationImpl {
    public DispatchState state;
    public Object result;
    public int label;

    public final DmNotifier notifier;

    public DelegatingContinuation4(DmNotifier dmNotifier, Continuation completion) {
        super(completion);
        this.notifier = dmNotifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.notifier.dispatch(this);
    }
}
