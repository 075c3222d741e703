/*
 * Empty vj3 singleton: B returns its argument, d is true for any predicate, and g returns the
 * initial value without calling operation.
 */
package unnamed;

public final class NoOpModifier implements vj3 {
    public static final NoOpModifier INSTANCE = new NoOpModifier();
    @Override
    public final vj3 B(vj3 modifier) {
        return modifier;
    }
    @Override
    public final boolean d(b72 predicate) {
        return true;
    }
    @Override
    public final Object g(p72 operation, Object obj) {
        return obj;
    }
    @Override
    public final String toString() {
        return "Modifier";
    }
}
