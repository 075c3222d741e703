/*
 * Updates an existing list: its name and description (empty for none) and whether it is private,
 * as the list editor's state holds them, go to the list source; the block gives the source's write
 * result back to the editor's send task.
 */
package unnamed;

import com.melneno.nostr.model.ListAddress;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateSessionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageSendViewModel viewModel;
    public final ListAddress address;
    public final String name;
    public final String description;
    public final MessageSendUiState state;
    public int label;

    public UpdateSessionTask(MessageSendViewModel viewModel, ListAddress address, String name, String description, MessageSendUiState state,
            Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.address = address;
        this.name = name;
        this.description = description;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                label = 1;
                return viewModel.randomSource.updateList(address, name, description != null ? description : "", state.optionEnabled, this);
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
        return new UpdateSessionTask(viewModel, address, name, description, state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateSessionTask) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
