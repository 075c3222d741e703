/*
 * Declares an empty subclass of vx3 that adds no members of its own.
 */
package unnamed;

public final class PlaceholderSheet extends vx3 {}
