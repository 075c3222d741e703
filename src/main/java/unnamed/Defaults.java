/*
 * Holds two shared constants: an sm4 instance and a long built with ConstraintsKt.Constraints.
 * DEFAULT_INDEX exposes zero as the default index, assigned once when the class is loaded.
 */
package unnamed;

import androidx.compose.ui.unit.ConstraintsKt;

public abstract class Defaults {
    public static final sm4 emptyState = new sm4((byte) 28);
    public static final long defaultSpacing = ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new IndexHolder(0);
    }
}
