/*
 * Stores every argument of one content.c call so the call can be run again later: invoke takes a
 * t82 composer, rebuilds both flag words with o02.G and passes the stored values through
 * unchanged, returning ec7.a.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;

public final class ParamsInvoker implements Function2 {
    public final SliderDefaults content;
    public final SliderState modifier;
    public final Modifier measurePolicy;
    public final boolean enabled;
    public final SliderColors colors;
    public final Function2 onClick;
    public final Function3 shape;
    public final float elevation;
    public final float strokeWidth;
    public final int changed;
    public final int changedFlags;

    public ParamsInvoker(SliderDefaults content, SliderState modifier, Modifier measurePolicy, boolean enabled, SliderColors colors, Function2 onClick, Function3 shape, float elevation, float strokeWidth, int changed, int changedFlags) {
        this.content = content;
        this.modifier = modifier;
        this.measurePolicy = measurePolicy;
        this.enabled = enabled;
        this.colors = colors;
        this.onClick = onClick;
        this.shape = shape;
        this.elevation = elevation;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit of changed is forced on before o02.G, while changedFlags goes through o02.G
        // as it is. The Integer argument is only null-checked by the cast and getClass above and
        // is otherwise ignored.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        this.content.c(this.modifier, this.measurePolicy, this.enabled, this.colors, this.onClick, this.shape, this.elevation, this.strokeWidth, composer, i, i2);
        return Unit.INSTANCE;
    }
}
