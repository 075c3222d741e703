/*
 * Saves a new list (kind 2): the list request the list editor built goes to its list source; the
 * block gives the source's write result back to the editor's send task.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CreateSessionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageSendViewModel viewModel;
    public final FeedRequest request;
    public final byte kind;
    public int label;

    public CreateSessionTask(MessageSendViewModel viewModel, FeedRequest request, Continuation continuation, byte kind) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                label = 1;
                return viewModel.randomSource.saveList(request, this);
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The block runs as a CoroutineScope extension (CoroutineTask4 kind 2 starts it on its scope). */
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new CreateSessionTask(viewModel, request, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreateSessionTask) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
