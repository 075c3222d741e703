/*
 * The restart lambda of TorUiKt.TorStatusIcon: draws the layered onion icon again for the captured
 * state, tint, reduced-motion flag and modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class StatusLambda implements Function2 {

    public final TorUiStates.ConnectionState state;
    public final long tint;
    public final boolean reducedMotion;
    public final Modifier modifier;
    /**
     * The changed bits from the pass that registered this lambda, replayed on each restart with
     * the forced bit added.
     */
    public final int changed;

    public StatusLambda(TorUiStates.ConnectionState state, long tint, boolean reducedMotion, Modifier modifier, int changed) {
        this.state = state;
        this.tint = tint;
        this.reducedMotion = reducedMotion;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Casting the second argument and calling getClass throws when it is null or not an Integer.
     * Its value is otherwise ignored, and the icon is redrawn with the captured state, tint,
     * reduced-motion flag and modifier. OR-ing 1 into changed marks the pass as forced.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        TorUiKt.TorStatusIcon(state, tint, reducedMotion, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
