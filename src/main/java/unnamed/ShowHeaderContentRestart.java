/*
 * Recomposes CollectionsBuilderKt.ShowHeaderContent (kind 12) with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lets Compose re-run a header composable when its recompose scope is invalidated, by passing the
 * arguments captured from the last pass to ShowHeaderContent again with the composer that invoke
 * receives.
 */
public final class ShowHeaderContentRestart implements Function2 {
    public final byte kind;
    public final int changed;
    public final LazyListState target;
    public final Function1 onEvent;

    public ShowHeaderContentRestart(byte kind, int changed, LazyListState target, Function1 onEvent) {
        this.kind = kind;
        this.changed = changed;
        this.target = target;
        this.onEvent = onEvent;
    }

    /**
     * The second argument is ignored; the changed flags captured at construction are used instead.
     */
    @Override
    public final Object invoke(Object composer, Object ignored) {
        switch (kind) {
            case 12:
                // OR-ing in bit 0 tells the composable to execute rather than skip.
                CollectionsBuilderKt.ShowHeaderContent(target, onEvent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                // Only kind 12 is handled; any other byte fails loudly instead of drawing a
                // different composable.
                throw new IllegalArgumentException("ShowHeaderContentRestart kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
