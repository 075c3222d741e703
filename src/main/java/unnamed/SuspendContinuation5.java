/*
 * Resumption state for FetchEngine.fetch, holding three saved locals; on resume it stores the
 * result, sets label's sign bit and re-enters fetch with null and 0L.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import androidx.compose.ui.input.pointer.PointerInputChange;

public final class SuspendContinuation5 extends ContinuationImpl {
    public PointerInputChange L$0;
    public BoolHolder L$1;
    public Ref.ObjectRef L$2;
    public Object result;
    public int label;

    public SuspendContinuation5(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FetchEngine.fetch(null, 0L, this);
    }
}
