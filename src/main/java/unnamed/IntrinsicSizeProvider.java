package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Only the max queries receive the layout direction.
 */
public interface IntrinsicSizeProvider {
    int minIntrinsicHeight(Density2 density);

    int maxIntrinsicHeight(Density2 density, LayoutDirection layoutDirection);

    int minIntrinsicWidth(Density2 density);

    int maxIntrinsicWidth(Density2 density, LayoutDirection layoutDirection);

    /*
     * The providers in the tree name the same four sides under two schemes (letters in
     * LazyPaddingValues, intrinsic names in NonNegativeDifference), so the interface carries both;
     * each implementation answers one name per side and forwards the others to it. Sides that
     * take only the density: a = minIntrinsicHeight = minIntrinsicWidth, and c = maxIntrinsicWidth.
     * Sides that also take the layout direction: b = minIntrinsicHeight = maxIntrinsicWidth, and
     * d = maxIntrinsicHeight.
     */
    int a(Density2 density);

    int c(Density2 density);

    int maxIntrinsicWidth(Density2 density);

    int b(Density2 density, LayoutDirection layoutDirection);

    int d(Density2 density, LayoutDirection layoutDirection);

    int minIntrinsicHeight(Density2 density, LayoutDirection layoutDirection);
}
