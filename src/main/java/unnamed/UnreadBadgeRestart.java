/*
 * Recomposes CollectionsBuilderKt.UnreadBadge with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one UnreadBadge call's arguments so that its recompose scope can run the call again with
 * the same values.
 */
public final class UnreadBadgeRestart implements Function2 {
    public final int count;
    public final Modifier actualModifier;
    public final int changed;
    public final int defaults;

    public UnreadBadgeRestart(int count, Modifier actualModifier, int changed, int defaults) {
        this.count = count;
        this.actualModifier = actualModifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The second argument is ignored because the stored flags are used; setting bit 1 marks
        // the call as forced, so changed 0 becomes 1 before updateChangedFlags adjusts it, and
        // defaults passes through so defaulted parameters stay defaulted.
        CollectionsBuilderKt.UnreadBadge(count, actualModifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
