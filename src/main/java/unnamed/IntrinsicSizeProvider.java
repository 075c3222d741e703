package unnamed;

/**
 * Only the max queries receive the layout direction.
 */
public interface IntrinsicSizeProvider {
    int minIntrinsicHeight(Density2 density);

    int maxIntrinsicHeight(Density2 density, LayoutDirection layoutDirection);

    int minIntrinsicWidth(Density2 density);

    int maxIntrinsicWidth(Density2 density, LayoutDirection layoutDirection);
}
