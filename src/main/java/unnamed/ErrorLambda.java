/*
 * The restart lambda of TorUiKt.TorErrorMessage: shows the captured switch failure again. The
 * kind byte (2) is the one its creator passes; it has no other kinds.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ErrorLambda implements Function2 {

    public final TorToggleState state;
    public final int changed;
    public final byte kind;

    public ErrorLambda(TorToggleState state, int changed, byte kind) {
        this.state = state;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        TorUiKt.TorErrorMessage(state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
