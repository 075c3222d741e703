/*
 * Recomposes CollectionsBuilderKt.BottomBarTab with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of one BottomBarTab pass so the Compose runtime can call invoke with a new
 * Composer and draw the tab again with those same values.
 */
public final class BottomBarTabRestart implements Function2 {
    public final boolean selected;
    public final Function0 onClick;
    public final ImageVector selectedIcon;
    public final ImageVector unselectedIcon;
    public final String label;
    public final String testTag;
    public final int badgeCount;
    /**
     * The caller's changed bitmask from that pass, reused on each restart instead of the runtime's
     * own flag.
     */
    public final int changed;
    /**
     * Default-argument bits, passed through unchanged so parameters left at their defaults stay at
     * their defaults.
     */
    public final int defaults;

    public BottomBarTabRestart(boolean selected, Function0 onClick, ImageVector selectedIcon, ImageVector unselectedIcon, String label, String testTag, int badgeCount, int changed, int defaults) {
        this.selected = selected;
        this.onClick = onClick;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.label = label;
        this.testTag = testTag;
        this.badgeCount = badgeCount;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The runtime's second argument is ignored; the stored flags go through updateChangedFlags
        // with bit 0 set, as restart lambdas do.
        CollectionsBuilderKt.BottomBarTab(selected, onClick, selectedIcon, unselectedIcon, label, testTag, badgeCount, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
