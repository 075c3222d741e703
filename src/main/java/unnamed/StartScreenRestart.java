/*
 * Recomposes CollectionsBuilderKt.StartScreen with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartScreenRestart implements Function2 {
    public final long spinnerDelay;
    public final int changed;

    public StartScreenRestart(long spinnerDelay, int changed) {
        this.spinnerDelay = spinnerDelay;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        CollectionsBuilderKt.StartScreen(spinnerDelay, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
