/*
 * Recomposes CollectionsBuilderKt.UserListRow (kind 0) with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Rebuilds one user-list row from a stored copy of its arguments, so the row's caller does not
 * have to run again; the composer arrives as the first argument.
 */
public final class UserListRowRestart implements Function2 {
    public final UserList list;
    public final boolean pinned;
    public final Function0 onClick;
    public final Function0 onTogglePin;
    public final Function2 trailingContent;
    /**
     * The caller's changed bitmask; OR-ing 1 sets its lowest bit, for example 4 becomes 5, before
     * updateChangedFlags passes it to UserListRow.
     */
    public final int changed;
    /**
     * Passed back unchanged, so the arguments that took their defaults in the first call take them
     * again.
     */
    public final int defaults;
    /**
     * Picks the function to call again; only kind 0 is handled here.
     */
    public final byte kind;

    public UserListRowRestart(UserList list, boolean pinned, Function0 onClick, Function0 onTogglePin, Function2 trailingContent, int changed, int defaults, byte kind) {
        this.list = list;
        this.pinned = pinned;
        this.onClick = onClick;
        this.onTogglePin = onTogglePin;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        switch (kind) {
            case 0:
                CollectionsBuilderKt.UserListRow(list, pinned, onClick, onTogglePin, trailingContent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                break;
            default:
                // Any other kind fails at once, and the kind is named in the message.
                throw new IllegalArgumentException("s43 kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
