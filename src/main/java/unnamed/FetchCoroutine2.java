/*
 * Continuation state for FetchEngine.d. The fields keep locals across suspension points, and
 * invokeSuspend stores the result, sets the sign bit of state, and enters FetchEngine.d again with
 * null and zero for its other arguments.
 */
package unnamed;

final public class FetchCoroutine2 extends du0 {
    public jm5 source;
    public GestureScope repo;
    public TrackedExtractorInput cache;
    public u25 key;
    public p72 scope;
    public float progress;
    public int state;
    public Object result;

    public FetchCoroutine2(cu0 continuation) { super(continuation); }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FetchEngine.d(null, 0L, null, this);
    }
}
