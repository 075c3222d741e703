/*
 * Holds the captured arguments of one AlignmentBase.render call so that Compose can invoke it
 * later with a Composer and render again with the same values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ForwardingCallback implements Function2 {
    public final ValueProvider2 valueProvider;
    public final Modifier modifier;
    public final boolean enabled;
    public final InsetsSpec insets;
    public final LayoutSpec layout;
    public final Function2 content;
    public final int changed;
    public final byte defaults;

    public ForwardingCallback(ValueProvider2 valueProvider, Modifier modifier, boolean enabled, InsetsSpec insets, LayoutSpec layout, Function2 content, int changed, int defaults) {
        this.valueProvider = valueProvider;
        this.modifier = modifier;
        this.enabled = enabled;
        this.insets = insets;
        this.layout = layout;
        this.content = content;
        this.changed = changed;
        // Only the low eight bits survive the narrowing, e.g. 0x1FF becomes the byte -1, and that
        // byte is what render receives.
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the stored changed flags is set before they pass through
        // updateChangedFlags to render.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AlignmentBase.render(this.valueProvider, this.modifier, this.enabled, this.insets, this.layout, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
