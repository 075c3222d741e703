/*
 * The restart lambda of TorUiKt.TorPreferenceEffect: runs the effect again with the captured
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PreferenceLambda2 implements Function2 {

    public final Function1 handler;
    public final int changed;

    public PreferenceLambda2(Function1 handler, int changed) {
        this.handler = handler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Setting bit 1 forces the effect to run again rather than skip, and updateChangedFlags
        // adapts the captured mask for a call made by the restart.
        TorUiKt.TorPreferenceEffect(handler, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
