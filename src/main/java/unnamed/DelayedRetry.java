/*
 * Function2 that calls RetryView.render again with the icon, text, shape, duration and flags
 * captured at construction, plus the composer it is called with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class DelayedRetry implements Function2 {
    public final ImageVector config;
    public final String text;
    public final ShapeSpec shape;
    public final long duration;
    public final int changed;
    public final byte defaults;

    public DelayedRetry(ImageVector themeConfig, String str, ShapeSpec shapeSpec, long j, int i, int i2) {
        this.config = themeConfig;
        this.text = str;
        this.shape = shapeSpec;
        this.duration = j;
        this.changed = i;
        // Narrowed to a byte, so only the low eight bits of i2 are kept: 0x105 is stored as 5.
        this.defaults = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored flags before updateChangedFlags processes them.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RetryView.render(this.config, this.text, this.shape, this.duration, composer, i, this.defaults);
        return Unit.INSTANCE;
    }
}
