package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Captures the arguments of an AlignmentBase.render call so it can be run again with a composer.
 * invoke casts the first argument to the Composer, requires the second to be an Integer, and
 * renders with the stored values, the first flag word with its low bit set and the narrowed
 * defaults.
 */
public final class TextFieldInvoker implements Function2 {
    public final FieldState state;
    public final boolean enabled;
    public final TextStyleHolder style;
    public final boolean singleLine;
    public final long color;
    public final float size;
    public final Modifier modifier;
    public final int changed;
    public final byte defaults;

    public TextFieldInvoker(FieldState fieldState, boolean enabled, TextStyleHolder textStyleHolder, boolean singleLine, long color, float size, Modifier modifierChain2, int changed, int defaults) {
        this.state = fieldState;
        this.enabled = enabled;
        this.style = textStyleHolder;
        this.singleLine = singleLine;
        this.color = color;
        this.size = size;
        this.modifier = modifierChain2;
        this.changed = changed;
        // The cast keeps only the low 8 bits and reads them as signed, so 0xFF is stored as -1 and
        // 0x100 as 0.
        this.defaults = (byte) defaults;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The low bit is ORed into the stored flags before updateChangedFlags runs.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AlignmentBase.render(this.state, this.enabled, this.style, this.singleLine, this.color, this.size, this.modifier, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
