/*
 * The three corner shapes of material3's ShapeDefaults that the five-size Shapes constructor fixes:
 * large-increased, extra-large-increased and extra-extra-large.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ShapeDefaults;

public final class Defaults9 {
    public static final CornerBasedShape largeIncreased = ShapeDefaults.INSTANCE.getLargeIncreased$material3();
    public static final CornerBasedShape extraLargeIncreased = ShapeDefaults.INSTANCE.getExtraLargeIncreased$material3();
    public static final CornerBasedShape extraExtraLarge = ShapeDefaults.INSTANCE.getExtraExtraLarge$material3();

    private Defaults9() {
    }
}
