/*
 * Two-argument function object that returns the larger int as a boxed Integer, exposed through the
 * single shared MAX instance.
 */
package unnamed;

public final class MaxFunction extends FunctionReferenceBase implements BinaryFunction {
    public static final MaxFunction MAX = new MaxFunction(2, MediaViews.class, "max", "max(II)I", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(Math.max(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }

    public MaxFunction(int i, Class cls, String str, String str2, int flags) {
        super(i, cls, str, str2, flags);
    }
}
