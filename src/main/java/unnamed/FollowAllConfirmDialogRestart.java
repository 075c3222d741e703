/*
 * Kind 6: the restart of AppUtils.FollowAllConfirmDialog with the arguments it last ran with.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Keeps the count and both callbacks of one FollowAllConfirmDialog call so that the recompose
 * scope can run it again with the same arguments. The force argument is ignored.
 */
public final class FollowAllConfirmDialogRestart implements Function2 {
    public final int count;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;
    public final byte kind;

    public FollowAllConfirmDialogRestart(int count, Function0 onConfirm, Function0 onDismiss, int changed, byte kind) {
        this.count = count;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // changed | 1 sets the force bit, and updateChangedFlags adapts the stored bits for a
        // restart, so the dialog recomposes even when its arguments are unchanged.
        AppUtils.FollowAllConfirmDialog(count, onConfirm, onDismiss, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
