/*
 * Holds button layout defaults and builds button color sets from the color scheme in the current
 * composition. The standard padding takes its horizontal values from `ComposeUtils` and uses 8
 * vertically, while the compact padding is fixed at 12 by 8. `defaultStyleFor` caches its color
 * set on the `DimensionState`, and `resolveStyle` builds a fresh set from that cached default.
 */
package unnamed;

public abstract class ComponentDefaults {
    public static final BoxShape standardPadding;
    public static final BoxShape compactPadding;
    public static final float minHeight;
    public static final float minWidth;

    static {
        float f = ComposeUtils.paddingStart;
        float f2 = ComposeUtils.paddingEnd;
        standardPadding = new BoxShape(f, 8.0f, f2, 8.0f);
        // Only the end padding is checked here; a negative value fails through
        // `Requirements.fail`.
        if ((f2 >= 0.0f ? 1 : 0) == 0) {
            Requirements.fail("Padding must be non-negative");
        }
        compactPadding = new BoxShape(12.0f, 8.0f, 12.0f, 8.0f);
        // Both operands are constants that are not negative, so this check always passes.
        int i = (8.0f >= 0.0f ? 1 : 0) & (8.0f >= 0.0f ? 1 : 0);
        if (i == 0) {
            Requirements.fail("Padding must be non-negative");
        }

        minHeight = 40.0f;
        minWidth = 58.0f;
    }

    public static ButtonColorSet defaultStyleFor(DimensionState jj) {
        ButtonColorSet z = jj.cachedButtonColors;
        if (z == null) {
            long delayValue;
            // Argument order is container, content, disabled container, disabled content:
            // transparent, primary, transparent, and the disabled content color with reduced
            // alpha.
            z = new ButtonColorSet(delayValue = Delay.transparent, DimensionKey.colorFor(jj, ColorRole.Primary), delayValue,
                    Delay.withAlpha(DimensionKey.colorFor(jj, ListFactory.disabledContentRole), ListFactory.disabledContentAlpha));
            jj.cachedButtonColors = z;
            return z;
        }
        return z;
    }

    public static ButtonColorSet resolveStyle(
            long j, Composer t
    ) {
        long c;
        long primary = Delay.unspecified;
        // The scheme comes from the composition, so the cached defaults are those of the scheme
        // currently provided.
        DimensionState n = (DimensionState) t.consume(DimensionKey.localScheme);
        ButtonColorSet color = defaultStyleFor(n);

        // A color equal to 16 falls back to the matching field of the cached default; any other
        // value is used as given.
        long finalPrimary = primary != 16 ? primary : color.containerColor;
        j = !(j != 16) ? color.contentColor : j;
        c = !(primary != 16) ? color.disabledContainerColor : primary;
        return new ButtonColorSet(
                finalPrimary, j, c, !(primary != 16) ? color.disabledContentColor : primary
        );
    }
}
