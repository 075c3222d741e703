/*
 * Two-argument callback that forwards its stored arguments to one of two render calls, chosen by
 * kind. The first constructor sets kind 0, and invoke then calls hf5.c with the Function0 and Function1
 * values. The second constructor sets kind 1, and invoke calls a on the stored vg5 with the fh5
 * value. Both pass along the composer that arrives as the first invoke argument, and both return
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;

public final class DispatchedAction implements Function2 {

    public final byte kind;

    public final Object first;

    public final Object second;

    public final boolean flag;

    public final Modifier scopeState;

    public final long startTicks;

    public final long endTicks;

    public final float fraction;

    public DispatchedAction(
            Function0 first,
            Modifier scopeState,
            long startTicks,
            long endTicks,
            int flag,
            float fraction,
            Function1 second,
            int unused) {
        this.kind = 0;
        this.first = first;
        this.scopeState = scopeState;
        this.startTicks = startTicks;
        this.endTicks = endTicks;
        // The int flag is kept as a boolean, where any non-zero value is true, and invoke turns it
        // back into 1 or 0 for hf5.c.
        this.flag = flag != 0;
        this.fraction = fraction;
        this.second = second;
    }

    public DispatchedAction(
            PullToRefreshDefaults first,
            PullToRefreshState second,
            boolean flag,
            Modifier scopeState,
            long startTicks,
            long endTicks,
            float fraction,
            int unused) {
        // The trailing int argument of both constructors is ignored.
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.scopeState = scopeState;
        this.startTicks = startTicks;
        this.endTicks = endTicks;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0 -> {
                Function0 action = (Function0) this.first;
                Function1 function = (Function1) this.second;
                // The casts, and the getClass call on changed that follows, make invoke fail at
                // once when composer is not a Composer or when changed is null or not an Integer.
                Composer current = (Composer) composer;
                ((Integer) changed).getClass();

                // RecomposeScopeImplKt.updateChangedFlags(49) is passed as the last argument of hf5.c. Kind 1 does the same with
                // 1572865.
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                hf5.c(
                        action,
                        this.scopeState,
                        this.startTicks,
                        this.endTicks,
                        this.flag ? 1 : 0,
                        this.fraction,
                        function,
                        current,
                        flags);

                return unit;
            }

            default -> {
                PullToRefreshDefaults renderer = (PullToRefreshDefaults) this.first;
                PullToRefreshState scrollState = (PullToRefreshState) this.second;
                Composer current = (Composer) composer;
                ((Integer) changed).getClass();

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1572865);
                renderer.a(
                        scrollState,
                        this.flag,
                        this.scopeState,
                        this.startTicks,
                        this.endTicks,
                        this.fraction,
                        current,
                        changedFlags);

                return unit;
            }
        }
    }
}
