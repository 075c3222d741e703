package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes ButtonKt.Button with the captured arguments for a composer. The Integer argument is unboxed but
 * unused.
 */
public final class ParamsForwarder implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ButtonColors colors;
    public final ButtonElevation elevation;
    public final BorderStroke border;
    public final PaddingValues padding;
    public final Function3 content;
    public final int changed;
    public final short defaults;

    public ParamsForwarder(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues padding, Function3 content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
        // defaults is narrowed to short, so bits above the low 16 are dropped.
        this.defaults = (short) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored changed value at each call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonKt.Button(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.padding, null, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
