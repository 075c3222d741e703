/*
 * Recomposes AddressCardKt.AddressStatusLabel (kind 1) with the arguments of the pass that ended,
 * the changed flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddressStatusLabelRestart implements Function2 {
    public final byte kind;
    public final int changed;
    public final AddressStatus status;
    public final Long starts;

    public AddressStatusLabelRestart(byte kind, int changed, AddressStatus status, Long starts) {
        this.kind = kind;
        this.changed = changed;
        this.status = status;
        this.starts = starts;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Only kind 1 is handled; any other kind throws instead of drawing.
        if (kind != 1) {
            throw new IllegalArgumentException("AddressStatusLabelRestart kind " + kind);
        }
        // The first argument is the composer and the second is ignored, and the status and start
        // time are passed unchanged from the pass that built this restart.
        AddressCardKt.AddressStatusLabel(status, starts, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
