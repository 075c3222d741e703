/*
 * Recomposes TranslateComposablesKt.ConsentPrompt with the arguments of the pass that ended, the
 * changed flags marked forced: kind 0 is registered on the early return while no consent prompt is
 * open, kind 1 at the end; both rerun the same function.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConsentBlock implements Function2 {
    public final RelayPoolHandle relayPoolHandle;
    public final Function0 onDismiss;
    public final int changed;
    public final byte kind;

    public ConsentBlock(RelayPoolHandle relayPoolHandle, Function0 onDismiss, int changed, byte kind) {
        this.relayPoolHandle = relayPoolHandle;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        if (kind != 0 && kind != 1) {
            throw new IllegalArgumentException("ConsentBlock kind " + kind);
        }
        TranslateComposablesKt.ConsentPrompt(relayPoolHandle, onDismiss, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
