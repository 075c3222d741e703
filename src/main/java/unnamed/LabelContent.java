/*
 * Restart lambda that replays a Coroutines2.i call with the captured text, modifier, maxLines and
 * flags when its scope recomposes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final short maxLines;
    public final byte flags;

    /**
     * Narrows maxLines to a short and flags to a byte. Larger values wrap, so maxLines 40000 is
     * stored as -25536.
     */
    public LabelContent(String text, Modifier modifier, int maxLines, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.maxLines = (short) maxLines;
        this.flags = (byte) flags;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        Composer composerObj = (Composer) composer;
        ((Integer) value).intValue();
        // Sets the lowest bit before normalising the flags through the Compose runtime, as restart
        // calls do.
        int result = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Coroutines2.i(this.text, this.modifier, this.maxLines, composerObj, result);
        return Unit.INSTANCE;
    }
}
