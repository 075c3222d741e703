/*
 * Replays a notification row render with arguments captured from an earlier call. When invoked
 * with a Composer, it calls renderRow for kind 0 or renderAlternateRow for any other kind, passing
 * the stored group, scope, map and both content lambdas. The stored changed flags are ORed with 1
 * and passed through updateChangedFlags before each call.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker implements Function2 {
    public final byte kind;
    public final ComposeGroup group;
    public final NotificationRowUi scope;
    public final Map values;
    public final Function1 content;
    public final Function1 fallbackContent;
    /**
     * Flags from the captured call. The second invoke argument is ignored, and these flags are
     * used instead.
     */
    public final int changedFlags;

    public ComposableInvoker(ComposeGroup composeGroup, NotificationRowUi notificationRowUi, Map map, Function1 function1, Function1 function12, int n, byte b) {
        this.kind = b;
        this.group = composeGroup;
        this.scope = notificationRowUi;
        this.values = map;
        this.content = function1;
        this.fallbackContent = function12;
        this.changedFlags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        int n2 = this.changedFlags;
        switch (b) {
            case 0: {
                Composer composer = (Composer) object;
                int flags = RecomposeScopeImplKt.updateChangedFlags(n2 | 1);
                NotificationRows.renderRow(group, scope, values, content, this.fallbackContent, composer, flags);
                return unit;
            }
            default: {
                Composer composer = (Composer) object;
                int flags = RecomposeScopeImplKt.updateChangedFlags(n2 | 1);
                NotificationRows.renderAlternateRow(group, scope, values, content, this.fallbackContent, composer, flags);
                return unit;
            }
        }
    }
}
