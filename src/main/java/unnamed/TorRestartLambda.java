/*
 * The restart lambda of three Tor composables (TorUiKt; R8 merged them under a name the tree
 * also uses for unrelated lambdas): kind 4 redraws TorConfirmDialog(enabled, onConfirm, onDismiss),
 * kind 5 TorDescriptionText(state, onClick, reducedMotion) and kind 6 TorContent(viewModel,
 * controller, enabled), each with the captured changed flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TorRestartLambda implements Function2 {

    public final byte kind;
    public final int changed;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /** Kind 4: TorConfirmDialog's arguments. */
    public TorRestartLambda(boolean enabled, Function0 onConfirm, Function0 onDismiss, int changed) {
        this((byte) 4, changed, onConfirm, onDismiss, enabled);
    }

    /** Kinds 5 and 6: the two objects and the flag in their functions' order. */
    public TorRestartLambda(byte kind, int changed, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.changed = changed;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 4:
                TorUiKt.TorConfirmDialog(flag, (Function0) first, (Function0) second, composer, flags);
                break;
            case 5:
                TorUiKt.TorDescriptionText((TorUiStates.ConnectionState) first, (Function0) second, flag, composer, flags);
                break;
            default:
                TorUiKt.TorContent((DeferredState) first, (DeferredController) second, flag, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
