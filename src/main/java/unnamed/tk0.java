/*
 * Recomposes CollectionsBuilderKt.RelayStatusIndicator with the arguments of the pass that ended,
 * the changed flags marked forced: kind 0 is registered by the plain-dot path, kind 1 by the
 * clickable one; both rerun the same function.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class tk0 implements Function2 {
    public final ArrayList states;
    public final Function0 onClick;
    public final int changed;
    public final byte kind;

    public tk0(ArrayList states, Function0 onClick, int changed, byte kind) {
        this.states = states;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        if (kind != 0 && kind != 1) {
            throw new IllegalArgumentException("tk0 kind " + kind);
        }
        CollectionsBuilderKt.RelayStatusIndicator(states, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
