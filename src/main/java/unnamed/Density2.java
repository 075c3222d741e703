/*
 * The density an IntrinsicSizeProvider measures against: Compose's Density (pixels per dp and the
 * font scale), under the name the inset providers take it by.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface Density2 extends Density {
}
