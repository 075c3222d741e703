/*
 * Row layouts of the decompiled blocks: a row's measure policy (RowKt.rowMeasurePolicy), and the
 * arrangement of children a fixed gap apart from the start.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class LayoutHelper {
    private LayoutHelper() {
    }

    public static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** Children [space] dp apart from the start. */
    public static Arrangement.Horizontal spacedRow(float space) {
        return ArrangementsKt.spacedBy(space);
    }
}
