/*
 * Function2 that replays one LayoutSupport.update call with its captured offsets, enabled flag and
 * content lambda against the Composer it receives; the Integer argument is only null-checked.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallback implements Function2 {
    public final long startOffset;
    public final long endOffset;
    public final boolean enabled;
    public final ComposableLambda state;
    public final int changed;

    public ComposeCallback(long startOffset, long endOffset, boolean enabled, ComposableLambda state, int changed) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.enabled = enabled;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the captured changed mask before ComposeFlags.updateChangedFlags, so the
        // replay never passes the raw mask.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LayoutSupport.update(this.startOffset, this.endOffset, this.enabled, this.state, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
