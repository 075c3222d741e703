package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class HandleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppDatabase owner;

    public HandleContinuation(AppDatabase appDatabase, Continuation continuation) {
        super(continuation);
        this.owner = appDatabase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so handle continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, this);
    }
}
