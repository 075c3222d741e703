/*
 * Captures the arguments for one call to t02.d and replays them when invoked with a composer and
 * an Integer.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;

public final class ClockedComposableInvoker implements Function2 {
    public final Function0 clock;
    public final long timestamp;
    public final oj3 source;
    public final al target;
    public final ComposableLambda content;
    public final int flags;

    public ClockedComposableInvoker(Function0 clock, long timestamp, oj3 source, al target, ComposableLambda content, int flags) {
        this.clock = clock;
        this.timestamp = timestamp;
        this.source = source;
        this.target = target;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();
        // The flags always get their low bit set before o02.G derives the value passed on.
        final int changed = RecomposeScopeImplKt.updateChangedFlags((this.flags | 1));
        t02.d(this.clock, this.timestamp, this.source, this.target, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
