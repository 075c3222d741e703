/*
 * Holds an icon size of 32 and an icon spacing that is copied from MediaViews.D when the class is
 * initialised.
 */
package unnamed;

public abstract class SizeConstants {
    public static final float IconSize;
    public static final float IconSpacing;

    static {
        IconSize = 32.0F;
        IconSpacing = MediaViews.D;
    }
}
