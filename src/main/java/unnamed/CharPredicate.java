/*
 * Adapts a char test to a Predicate over boxed Character values; matches rejects every char unless
 * a subclass overrides it.
 */
package unnamed;

public abstract class CharPredicate implements Predicate {
    public boolean matches(char c) {
        return false;
    }

    @Override
    public final boolean apply(Object obj) {
        // Non-Character input throws ClassCastException, and null throws NullPointerException
        // while unboxing.
        return matches(((Character) obj).charValue());
    }
}
