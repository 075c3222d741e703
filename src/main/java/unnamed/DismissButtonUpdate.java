/*
 * The restart of LinkPreviewKt.DismissButton (kind 0, the one its creator passes): it draws the
 * button again with the arguments it was first given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DismissButtonUpdate implements Function2 {
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * The changed flags of the first call; each restart reuses them and not the flags the
     * recomposer passes in.
     */
    public final int changed;
    /**
     * The default-argument mask of the first call, passed on unchanged so parameters left out get
     * their defaults again.
     */
    public final int defaults;
    public final byte kind;

    public DismissButtonUpdate(Function0 onDismiss, Modifier modifier, int changed, int defaults, byte kind) {
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Setting the lowest bit before updateChangedFlags makes the restarted call run its body
        // instead of skipping, as Compose reads that bit as a forced recomposition.
        LinkPreviewKt.DismissButton(this.onDismiss, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
