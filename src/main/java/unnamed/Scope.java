/*
 * A measuring scope's density: Compose's Density (pixels per dp and the font scale) plus the
 * pixel-to-dp conversion the login layout calls with a plain int, which Density itself exposes
 * only under a mangled value-class name.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface Scope extends Density {
    /** px pixels in dp at this density, as a raw float. */
    default float toDp(int px) {
        return px / getDensity();
    }
}
