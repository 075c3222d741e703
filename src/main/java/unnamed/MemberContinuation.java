/*
 * Continuation frame for a MemberSource.handle call. When resumed, it stores the result, marks the
 * flags and calls handle again with itself, then reports COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MemberContinuation extends ContinuationImpl {
    public Object result;
    public int _flags;
    public final MemberSource _this;

    public MemberContinuation(MemberSource memberSource, Continuation Continuation) {
        super(Continuation);
        this._this = memberSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of _flags, which handle can test to tell a resumed frame apart from a
        // fresh call.
        _flags |= Integer.MIN_VALUE;
        this._this.handle(null, this);
        // Returns COROUTINE_SUSPENDED whatever handle returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
