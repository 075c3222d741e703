/*
 * Captures the arguments of one call to the owner's b method so it can be replayed later as a
 * two-argument function. invoke casts its first argument to the composer, checks that the second
 * is an Integer, and forwards every stored field plus a recomputed change value.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;

public final class BoxContentLambda implements Function2 {
    public final Renderer owner;
    public final PullToRefreshState key;
    public final boolean enabled;
    public final Modifier shape;
    public final float elevation;
    public final Shape style;
    public final long timeout;
    public final float radius;
    public final ComposableLambda brush;
    public final int flags;

    public BoxContentLambda(Renderer owner, PullToRefreshState key, boolean enabled, Modifier shape, float elevation, Shape style, long timeout, float radius, ComposableLambda brush, int flags) {
        this.owner = owner;
        this.key = key;
        this.enabled = enabled;
        this.shape = shape;
        this.elevation = elevation;
        this.style = style;
        this.timeout = timeout;
        this.radius = radius;
        this.brush = brush;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();
        // The low bit is forced on in the value given to o02.G, whatever flags were captured.
        final int changed = RecomposeScopeImplKt.updateChangedFlags((this.flags | 1));
        this.owner.b(this.key, this.enabled, this.shape, this.elevation, this.style, this.timeout, this.radius, this.brush, composer, changed);
        return Unit.INSTANCE;
    }
}
