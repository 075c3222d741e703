/*
 * Continuation frame for a MemberSource.handle call. When resumed, it stores the result, marks the
 * flags and calls handle again with itself, returning what that call returns.
 */
package unnamed;

public final class MemberContinuation extends ContinuationBase {
    public Object result;
    public int _flags;
    public final MemberSource _this;

    public MemberContinuation(MemberSource memberSource, ContinuationBase Continuation) {
        super(Continuation);
        this._this = memberSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of _flags, which handle can test to tell a resumed frame apart from a
        // fresh call.
        _flags |= Integer.MIN_VALUE;
        // Returns whatever handle returned, which may be COROUTINE_SUSPENDED.
        return this._this.handle(null, this);
    }
}
