/*
 * Continuation frame for a MemberSource.handle call. When resumed, it stores the result, marks the
 * flags and calls handle again with itself, then reports COROUTINE_SUSPENDED.
 */
package unnamed;

public final class MemberContinuation extends ContinuationBase {
    public Object result;
    public int _flags;
    public final MemberSource _this;

    public MemberContinuation(MemberSource memberSource, ContinuationBase Continuation) {
        this._this = memberSource;
        super(Continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of _flags, which handle can test to tell a resumed frame apart from a
        // fresh call.
        _flags |= Integer.MIN_VALUE;
        this._this.handle(null, this);
        // Returns COROUTINE_SUSPENDED whatever handle returned.
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
