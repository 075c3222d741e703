/*
 * Implementors supply a single measure function, and the four default methods derive intrinsic
 * sizes from it. Each default wraps the scope together with its layout direction and wraps the
 * child in a SizeMeasurer tagged Min or Max and Width or Height. It then calls measure with
 * constraints built around the given size i and reads back one dimension of the result.
 */
package unnamed;

public interface IntrinsicSizeMeasurable extends LayoutMeasurable {
    MeasureResult measure(Density density, IntrinsicChild intrinsicChild, long constraints);

    default int maxIntrinsicHeight(MeasureScope measureScope, IntrinsicChild intrinsicChild, int i) {
        // For height queries, i goes in the second argument position of the constraints and the
        // result's height is returned.
        return measure(new ScopeWrapper(measureScope, measureScope.getLayoutDirection()), new SizeMeasurer(intrinsicChild, IntrinsicMode.Max, IntrinsicDimension.Height, (byte) 2), ConstraintsFactory.create(0, i, 0, 0, 13)).height();
    }

    default int maxIntrinsicWidth(MeasureScope measureScope, IntrinsicChild intrinsicChild, int i) {
        // For width queries, i goes in the fourth argument position and the result's width is
        // returned.
        return measure(new ScopeWrapper(measureScope, measureScope.getLayoutDirection()), new SizeMeasurer(intrinsicChild, IntrinsicMode.Max, IntrinsicDimension.Width, (byte) 2), ConstraintsFactory.create(0, 0, 0, i, 7)).width();
    }

    default int minIntrinsicHeight(MeasureScope measureScope, IntrinsicChild intrinsicChild, int i) {
        return measure(new ScopeWrapper(measureScope, measureScope.getLayoutDirection()), new SizeMeasurer(intrinsicChild, IntrinsicMode.Min, IntrinsicDimension.Height, (byte) 2), ConstraintsFactory.create(0, i, 0, 0, 13)).height();
    }

    default int minIntrinsicWidth(MeasureScope measureScope, IntrinsicChild intrinsicChild, int i) {
        return measure(new ScopeWrapper(measureScope, measureScope.getLayoutDirection()), new SizeMeasurer(intrinsicChild, IntrinsicMode.Min, IntrinsicDimension.Width, (byte) 2), ConstraintsFactory.create(0, 0, 0, i, 7)).width();
    }
}
