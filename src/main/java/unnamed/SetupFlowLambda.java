/*
 * The actions slot (a RowScope composable) of ScreenContentLambda's case 25 top bar, over the
 * address view model and the screen's state (kind 1). No creator in the tree builds that case and
 * the tree holds no body for the slot, so composing it is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class SetupFlowLambda implements Function3 {
    public final AddressViewModel viewModel;
    public final Object state;
    public final byte kind;

    public SetupFlowLambda(AddressViewModel viewModel, Object state, byte kind) {
        this.viewModel = viewModel;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        throw new IllegalStateException("SetupFlowLambda: ScreenContentLambda case 25 is built by no creator in the tree");
    }
}
