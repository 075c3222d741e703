/*
 * Recomposes CollectionsBuilderKt.TextFieldSelectionHandles with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Keeps the manager, the show flag and the changed word of one TextFieldSelectionHandles call, so
 * that Compose can run that call again through invoke.
 */
public final class TextFieldSelectionHandlesRestart implements Function2 {
    public final TextFieldSelectionManager manager;
    public final boolean show;
    public final int changed;

    public TextFieldSelectionHandlesRestart(TextFieldSelectionManager manager, boolean show, int changed) {
        this.manager = manager;
        this.show = show;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The low bit that changed | 1 sets is the force flag. updateChangedFlags turns the stored
        // flags into ones valid for this new call, and the second argument is ignored.
        CollectionsBuilderKt.TextFieldSelectionHandles(manager, show, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
