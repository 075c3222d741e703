/*
 * Recomposes CollectionsBuilderKt.PinButton with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A Compose restart block: it keeps PinButton's two arguments and its changed bits from the pass
 * that ended so the composer can call PinButton again.
 */
public final class PinButtonRestart implements Function2 {
    public final boolean pinned;
    public final Function0 onToggle;
    public final int changed;

    public PinButtonRestart(boolean pinned, Function0 onToggle, int changed) {
        this.pinned = pinned;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The composer arrives as the first argument and the second is ignored; the captured
        // changed bits, not the caller's, are passed on after updateChangedFlags.
        CollectionsBuilderKt.PinButton(pinned, onToggle, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
