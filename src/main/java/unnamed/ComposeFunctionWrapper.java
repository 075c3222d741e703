/*
 * Holds the arguments of one BaseUpdater.render call and replays them when invoked with a
 * Composer. The Integer argument is only null-checked, and changedFlags with bit 0 set is passed
 * through RecomposeScopeImplKt.updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeFunctionWrapper implements Function2 {
    public final byte changedFlags;
    public final boolean enabled;
    public final Modifier state;
    public final Function0 onAction;

    public ComposeFunctionWrapper(Modifier modifier, Function0 function0, boolean z, int i) {
        this.state = modifier;
        this.onAction = function0;
        this.enabled = z;
        this.changedFlags = (byte) i;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BaseUpdater.render(this.state, this.onAction, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
