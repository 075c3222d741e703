/*
 * Continuation state for FetchEngine.d. The fields keep locals across suspension points, and
 * invokeSuspend stores the result, sets the sign bit of state, and enters FetchEngine.d again with
 * null and zero for its other arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.internal.Ref;

final public class FetchCoroutine2 extends ContinuationImpl {
    public Ref.LongRef source;
    public GestureScope repo;
    public TrackedExtractorInput cache;
    public PointerInputChange key;
    public Function2 scope;
    public float progress;
    public int state;
    public Object result;

    public FetchCoroutine2(Continuation continuation) { super(continuation); }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FetchEngine.d(null, 0L, null, this);
    }
}
