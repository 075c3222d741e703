/*
 * The content TorUiKt.TorSetupContent provides its locals around (DispatchLambda3's kind 11, its
 * default branch, written on its own: the tree creates none of DispatchLambda3's other kinds, whose
 * composables exist nowhere): the app's content first, then the Tor overlays (TorContent) over the
 * view model, the shared controller and whether Tor is on as read on this pass.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;

public final class TorSetupBody implements Function2 {

    public final ComposableLambda content;
    public final DeferredState viewModel;
    public final DeferredController controller;
    public final State armedState;

    public TorSetupBody(ComposableLambda content, DeferredState viewModel, DeferredController controller, State armedState) {
        this.content = content;
        this.viewModel = viewModel;
        this.controller = controller;
        this.armedState = armedState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = ((Number) second).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            content.invoke(composer, 0);
            TorUiKt.TorContent(viewModel, controller, (Boolean) armedState.getValue(), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
