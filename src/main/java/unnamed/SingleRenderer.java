/*
 * Recomposes a single notification's row with the arguments of the pass that ended: kind 0 the tip
 * row, kind 1 the note row (NotificationContent).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of one notification row's pass so that Compose can call invoke to run the
 * same row again. The kind byte chooses between the two NotificationContent renderers, and both
 * receive identical arguments and the same recomputed flags.
 */
public final class SingleRenderer implements Function2 {
    public final SingleNotification notification;
    public final NotificationItem state;
    public final Map names;
    public final Function1 onNoteClick;
    public final Function1 onAuthorClick;
    public final int changed;
    public final byte kind;

    public SingleRenderer(SingleNotification notification, NotificationItem state, Map names, Function1 onNoteClick, Function1 onAuthorClick,
            int changed, byte kind) {
        this.notification = notification;
        this.state = state;
        this.names = names;
        this.onNoteClick = onNoteClick;
        this.onAuthorClick = onAuthorClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Computed once before the branch; OR-ing in bit 0 forces the restarted call to execute
        // instead of being skipped as unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Only kind 0 draws the tip row; every other value, not just 1, falls through to the note
        // row.
        if (this.kind == 0) {
            NotificationContent.renderTipNotification(this.notification, this.state, this.names, this.onNoteClick, this.onAuthorClick, (Composer) composer, flags);
        } else {
            NotificationContent.renderNoteNotification(this.notification, this.state, this.names, this.onNoteClick, this.onAuthorClick, (Composer) composer, flags);
        }
        // Returned because a Function2 must give back an object even though rendering produces no
        // value.
        return Unit.INSTANCE;
    }
}
