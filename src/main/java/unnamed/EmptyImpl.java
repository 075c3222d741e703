/*
 * Concrete subclass of qq2 that adds no members of its own.
 */
package unnamed;

public final class EmptyImpl extends qq2 {}
