/*
 * The restart lambda of the Tor sheet and its details column (TorUiKt): kind 0 draws
 * TorDetailsSheet again, whose last callback opens the Tor project's page; kind 1 draws TorSheet,
 * whose last callback dismisses the sheet.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SheetLambda implements Function2 {

    public final TorUiStates.ConnectionState state;
    public final SwitchDirection toggleState;
    public final TorToggleState errorState;
    public final Function0 onRetry;
    public final Function0 onToggle;
    /** onOpenLink for kind 0, onDismiss for kind 1. */
    public final Function0 last;
    public final int changed;
    public final byte kind;

    public SheetLambda(TorUiStates.ConnectionState state, SwitchDirection toggleState, TorToggleState errorState, Function0 onRetry, Function0 onToggle, Function0 last, int changed, byte kind) {
        this.state = state;
        this.toggleState = toggleState;
        this.errorState = errorState;
        this.onRetry = onRetry;
        this.onToggle = onToggle;
        this.last = last;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 0) {
            TorUiKt.TorDetailsSheet(state, toggleState, errorState, onRetry, onToggle, last, composer, flags);
        } else {
            TorUiKt.TorSheet(state, toggleState, errorState, onRetry, onToggle, last, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
