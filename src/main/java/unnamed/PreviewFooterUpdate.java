/*
 * The restart of LinkPreviewKt.PreviewFooter: it draws the footer again with the arguments it
 * was first given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewFooterUpdate implements Function2 {
    /**
     * The footer's arguments as first given; every restart passes them back unchanged.
     */
    public final String host;
    public final String title;
    public final Modifier modifier;
    public final boolean torBlocked;
    /**
     * The changed mask of the original call, kept so each restart can hand it on.
     */
    public final int changed;

    public PreviewFooterUpdate(String host, String title, Modifier modifier, boolean torBlocked, int changed) {
        this.host = host;
        this.title = title;
        this.modifier = modifier;
        this.torBlocked = torBlocked;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // OR-ing in 1 forces the footer to redraw rather than skip, and updateChangedFlags adapts
        // the captured mask for a restart call.
        LinkPreviewKt.PreviewFooter(this.host, this.title, this.modifier, this.torBlocked, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
