/*
 * Shapes of the app's cards: standard is the large rounded shape an address card is clipped to,
 * the same shape its border follows.
 */
package unnamed;

import androidx.compose.ui.graphics.Shape;

public final class ShapeDefaults {
    public static final Shape standard = androidx.compose.material3.ShapeDefaults.INSTANCE.getLarge();

    private ShapeDefaults() {
    }
}
