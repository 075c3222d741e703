package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.compose.animation.core.AnimationState;
import kotlin.jvm.internal.Ref;

public final class SwipeContinuation extends ContinuationImpl {
    public float start;
    public float end;
    public AnimationState state;
    public Ref.FloatRef spec;
    public Object result;
    public int label;

    public SwipeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return c42.h(null, 0.0F, 0.0F, null, null, null, this);
    }
}
