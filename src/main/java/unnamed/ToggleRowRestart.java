/*
 * Recomposes CollectionsBuilderKt.ToggleRow with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one ToggleRow pass so its recompose scope can replay that call; changed
 * and defaults are the Compose flag words captured from the pass.
 */
public final class ToggleRowRestart implements Function2 {
    public final String title;
    public final boolean checked;
    public final String testTag;
    public final String shownSubtitle;
    public final Function0 onToggle;
    public final int changed;
    public final int defaults;

    public ToggleRowRestart(String title, boolean checked, String testTag, String shownSubtitle, Function0 onToggle, int changed, int defaults) {
        this.title = title;
        this.checked = checked;
        this.testTag = testTag;
        this.shownSubtitle = shownSubtitle;
        this.onToggle = onToggle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Setting bit 0 of changed marks the replay as forced, so ToggleRow runs its body again
        // rather than skipping on unchanged arguments; defaults goes through as captured, so the
        // same parameters fall back to their defaults.
        CollectionsBuilderKt.ToggleRow(title, checked, testTag, shownSubtitle, onToggle, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
