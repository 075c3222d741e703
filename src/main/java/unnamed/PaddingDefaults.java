/*
 * Returns a uj0 for a value and a fallback, using one shared instance for the default pair and
 * otherwise keeping the value in the composer.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public abstract class PaddingDefaults {
    public static final ColumnMeasurePolicy defaultValue;

    static {
        defaultValue = new ColumnMeasurePolicy(xv.h, Alignment.Companion.getStart());
    }

    public static final ColumnMeasurePolicy rememberKeyedValue(Arrangement.Vertical value, Alignment.Horizontal fallback, Composer composer, int i) {
        // The default pair uses a separate W group key and skips K and g0 entirely.
        if (value.equals(xv.h) && fallback.equals(Alignment.Companion.getStart())) {
            composer.startReplaceGroup(-1446604504);
            composer.endReplaceGroup();
            return defaultValue;
        }
        composer.startReplaceGroup(-1446550657);
        // Each two-bit field in i is tested on its own. If the value field is 4 it counts as
        // changed; if it is 6 it counts as unchanged without calling f; if it is 0 then f decides.
        // The fallback field uses bits 4 to 5 the same way.
        boolean changed = (((i & 14) ^ 6) > 4 && composer.changed(value)) || (i & 6) == 4;
        changed |= (((i & 112) ^ 48) > 32 && composer.changed(fallback)) || (i & 48) == 32;
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Sentinels.a) {
            remembered = new ColumnMeasurePolicy(value, fallback);
            composer.updateRememberedValue(remembered);
        }
        ColumnMeasurePolicy policy = (ColumnMeasurePolicy) remembered;
        composer.endReplaceGroup();
        return policy;
    }

    /** Modifier.padding(all) (dp). */
    public static final Modifier padding(Modifier modifier, float all) {
        return pp2.C(modifier, all);
    }

    /** Modifier.padding(horizontal, vertical) (dp). */
    public static final Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical) {
        return pp2.D(modifier, horizontal, vertical);
    }

    /** Modifier.padding(horizontal, vertical) where mask bit 1 sets horizontal to 0 and bit 2 vertical. */
    public static final Modifier paddingVertical(Modifier modifier, float horizontal, float vertical, int mask) {
        return pp2.E(modifier, horizontal, vertical, mask);
    }

    /**
     * A settings card holding its rows in a column (SettingsScreensKt's container and search
     * results): modifier, then the ColumnScope content; bit 0 of mask leaves the modifier at its
     * default.
     */
    public static final void Scaffold(Modifier modifier, Object content, Composer composer, int changed, int mask) {
        SettingsCards.card(modifier, content, composer, changed, mask);
    }
}
