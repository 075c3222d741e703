/*
 * A suspend lambda that makes one suspending call and ends: the state machine Kotlin writes for
 * `{ call() }`, shared by the app's one-call launch lambdas (the poll fetches, the confirmation
 * step). A subclass gives the call and a copy of itself for each run.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public abstract class SingleCallSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;

    protected SingleCallSuspendLambda(Continuation continuation) {
        super(2, continuation);
    }

    /** The one suspending call, made with this lambda as its continuation. */
    protected abstract Object call(Continuation continuation);

    /** A fresh copy of this lambda that completes into [completion]. */
    protected abstract SingleCallSuspendLambda copy(Continuation completion);

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (call(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return copy(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SingleCallSuspendLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
