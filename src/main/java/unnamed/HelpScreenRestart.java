/*
 * Recomposes CollectionsBuilderKt.HelpScreen with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart body for HelpScreen: invoke re-runs it with the arguments captured here, taking the
 * composer as its first argument and ignoring the second.
 */
public final class HelpScreenRestart implements Function2 {
    public final NavController navigator;
    public final String title;
    public final Function0 onBack;
    public final Function1 onNavigate;
    public final HelpViewModel actualViewModel;
    /**
     * The changed bits of the pass that ended; invoke ORs in bit 1, e.g. 4 becomes 5, which
     * Compose reads as forcing the rerun.
     */
    public final int changed;

    public HelpScreenRestart(NavController navigator, String title, Function0 onBack, Function1 onNavigate, HelpViewModel actualViewModel, int changed) {
        this.navigator = navigator;
        this.title = title;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.actualViewModel = actualViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Argument order must match HelpScreen's parameters; updateChangedFlags adjusts the forced
        // bits before they are passed on.
        CollectionsBuilderKt.HelpScreen(navigator, title, onBack, onNavigate, actualViewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
