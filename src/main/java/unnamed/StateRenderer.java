/*
 * Recomposes one notification row, whichever kind it is, with the arguments of the pass that ended
 * (NotificationContent.renderNotification, kind 4).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateRenderer implements Function2 {
    public final NotificationItem state;
    public final Map names;
    public final Function1 onNoteClick;
    public final Function1 onAuthorClick;
    /**
     * The changed bits from the composition pass that registered this lambda; every restart reuses
     * them rather than the value Compose passes in.
     */
    public final int changed;
    public final byte kind;

    public StateRenderer(NotificationItem state, Map names, Function1 onNoteClick, Function1 onAuthorClick, int changed, byte kind) {
        this.state = state;
        this.names = names;
        this.onNoteClick = onNoteClick;
        this.onAuthorClick = onAuthorClick;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Reruns renderNotification with the captured row, names and click callbacks, ignoring the
     * changed value handed to it. OR-ing 1 into the stored changed bits sets the lowest bit, which
     * updateChangedFlags keeps and Compose reads as forced, so the row is recomposed even when its
     * arguments compare equal.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        NotificationContent.renderNotification(this.state, this.names, this.onNoteClick, this.onAuthorClick, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
