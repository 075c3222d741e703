/*
 * Runs a confirmed action on its view model's scope (kind 0): the user agreed to the dialog for the
 * pending item.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LaunchLambdas extends SingleCallSuspendLambda {
    public final ConfirmationViewModel viewModel;
    public final String pendingId;
    public final byte kind;

    public LaunchLambdas(ConfirmationViewModel viewModel, String pendingId, Continuation continuation, byte kind) {
        super(continuation);
        this.viewModel = viewModel;
        this.pendingId = pendingId;
        this.kind = kind;
    }

    @Override
    protected Object call(Continuation continuation) {
        return viewModel.confirm(pendingId, continuation);
    }

    @Override
    protected SingleCallSuspendLambda copy(Continuation completion) {
        return new LaunchLambdas(viewModel, pendingId, completion, kind);
    }
}
