/*
 * Replays a call to rj6.e with arguments captured at construction. invoke ignores its own int
 * argument and derives fresh flags from the stored changedBits with bit 1 forced on. It then
 * passes along the stored label, modifier, style, slot content, alignment, enabled flag, count,
 * expanded flag and size.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThemedContentLambda implements Function2 {
    public final byte alignment;
    public final boolean enabled;
    public final int count;
    public final boolean isExpanded;
    public final int changedBits;
    public final short size;
    public final String label;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 slotContent;

    /**
     * alignment is narrowed to a byte and size to a short, so values outside those ranges wrap;
     * for example, size 40000 becomes -25536. expandedFlag is reduced to a boolean and replayed as
     * 1 or 0.
     */
    public ThemedContentLambda(String label, Modifier modifier, TextStyle style,
                               Function1 slotContent, int alignment, boolean enabled,
                               int count, int expandedFlag, int changedBits, int size) {
        this.label = label;
        this.modifier = modifier;
        this.style = style;
        this.slotContent = slotContent;
        this.alignment = (byte) alignment;
        this.enabled = enabled;
        this.count = count;
        this.isExpanded = expandedFlag != 0;
        this.changedBits = changedBits;
        this.size = (short) size;
    }

    @Override
    public final Object invoke(Object composerObj, Object argObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) argObj).intValue();
        // OR-ing 1 into changedBits before updateChangedFlags sets the lowest bit on every replay,
        // whatever the caller originally passed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        rj6.e(label, modifier, style, slotContent,
                alignment, enabled, count, isExpanded ? 1 : 0,
                composer, flags, size);
        return Unit.INSTANCE;
    }
}
