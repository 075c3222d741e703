/*
 * Recomposes a notification row's icon box with the content of the pass that ended
 * (NotificationContent.renderNotificationIcon, kind 4).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Keeps the content and changed bits of one NotificationContent.renderNotificationIcon call.
 * invoke replays that call with the composer the runtime passes, so the icon box is redrawn around
 * the same content.
 */
public final class AvatarLambda implements Function2 {
    public final Function3 content;
    public final int changed;
    /**
     * Stored but never checked, so invoke runs the same body for any value.
     */
    public final byte kind;

    public AvatarLambda(Function3 content, int changed, byte kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // The changedArg from the runtime is not read.
        NotificationContent.renderNotificationIcon(this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
