/*
 * Shifts positions by an offset read from offsetProvider at each call before handing them on to
 * the next transform.
 */
package unnamed;

public final class ReversibleOffsetEasing implements FeatureFlags {

    public final ValueProvider2 offsetProvider;
    public final boolean reverse;
    public final FeatureFlags next;

    public ReversibleOffsetEasing(ValueProvider2 offsetProvider, boolean reverse, LayoutDirection layoutDirection, FeatureFlags next) {
        this.offsetProvider = offsetProvider;
        this.reverse = reverse;
        this.next = next;
    }

    /**
     * The offset is always subtracted from f3, and from f only when reverse is false; for example,
     * offset 10, f 50 and f3 100 give next.transform(40, f2, 90).
     */
    @Override // unnamed.FeatureFlags
    public final float transform(float f, float f2, float f3) {
        Number number = (Number) this.offsetProvider.invoke();
        int offset = number.intValue();
        if (!reverse) {
            f -= (float) offset;
        }
        return next.transform(f, f2, f3 - ((float) offset));
    }
}
