/*
 * Placement block for up to two placeables in a box of the given width and height. A single
 * placeable is placed at x 0 and centered vertically. When both are present, each is centered
 * horizontally, the first is raised from the bottom by bottomGap plus spacing, and the second is
 * stacked above it.
 */
package unnamed;

public final class PairLayoutFunction implements b72 {
    public final Integer bottomGap;
    public final bz4 first;
    public final int height;
    public final bz4 second;
    public final uc3 spacing;
    public final Integer topGap;
    public final int width;


    public PairLayoutFunction(bz4 first, bz4 second, uc3 spacing, int width, int height, Integer topGap, Integer bottomGap) {
        this.first = first;
        this.second = second;
        this.spacing = spacing;
        this.width = width;
        this.height = height;
        this.topGap = topGap;
        this.bottomGap = bottomGap;
    }

    @Override
    public final Object invoke(Object obj) {
        int gap;
        az4 scope = (az4) obj;
        bz4 firstPlaceable = this.first;
        bz4 secondPlaceable = this.second;
        int layoutHeight = this.height;
        if (firstPlaceable == null || secondPlaceable == null) {
            if (firstPlaceable != null) {
                float f = ln6.a;
                // Example: height 100 and first.p 40 place first at y 30.
                az4.j(scope, firstPlaceable, 0, (layoutHeight - firstPlaceable.p) / 2);
            } else if (secondPlaceable != null) {
                float f2 = ln6.a;
                az4.j(scope, secondPlaceable, 0, (layoutHeight - secondPlaceable.p) / 2);
            }
        } else {
            Integer num = this.topGap;
            // Both gaps are unboxed here, so a null topGap or bottomGap throws when both
            // placeables exist.
            int topValue = num.intValue();
            Integer num2 = this.bottomGap;
            int bottomValue = num2.intValue();

            if (topValue == bottomValue) {
                // Equal gaps choose the spacing from ln6.c, and unequal gaps choose it from ln6.d.
                gap = this.spacing.z0(ln6.c);
            } else {
                gap = this.spacing.z0(ln6.d);
            }

            int width = this.spacing.z0(wa5.b);
            int extraOffset = this.spacing.q0(ln6.e);

            int second = secondPlaceable.p + extraOffset - topValue;
            int first = (this.width - firstPlaceable.o) / 2;

            int second2 = (this.width - secondPlaceable.o) / 2;

            // Example: height 200, bottomGap 10, gap 8 and width 4 give y 178 for first. With
            // second.p 30, extraOffset 6 and topGap 12 the shift is 24, so second lands at y 154.
            int width2 = (layoutHeight - bottomValue) - (gap + width);
            az4.j(scope, firstPlaceable, first, width2);

            az4.j(scope, secondPlaceable, second2, width2 - second);
        }
        return ec7.a;
    }
}
