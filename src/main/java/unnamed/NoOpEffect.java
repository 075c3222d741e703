/*
 * Singleton Scope subclass that adds no members of its own.
 */
package unnamed;

public final class NoOpEffect extends Scope {
    public static final NoOpEffect INSTANCE = new NoOpEffect();
}
