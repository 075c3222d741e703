/*
 * Recomposes CollectionsBuilderKt.SupportSection with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SupportSectionRestart implements Function2 {
    public final int changed;
    public final List options;

    public SupportSectionRestart(int changed, List options) {
        this.changed = changed;
        this.options = options;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        CollectionsBuilderKt.SupportSection(options, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
