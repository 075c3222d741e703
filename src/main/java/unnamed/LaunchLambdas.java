/*
 * Runs a confirmed action on its view model's scope (kind 0): the user agreed to the dialog for the
 * pending item.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchLambdas extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfirmationViewModel viewModel;
    public final String pendingId;
    public final byte kind;
    public int label;

    public LaunchLambdas(ConfirmationViewModel viewModel, String pendingId, Continuation continuation, byte kind) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.pendingId = pendingId;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (viewModel.confirm(pendingId, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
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
        return new LaunchLambdas(viewModel, pendingId, completion, kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LaunchLambdas) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
