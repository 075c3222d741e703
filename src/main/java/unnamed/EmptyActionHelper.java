/*
 * Declares a final ActionHelper subclass that adds no members of its own.
 */
package unnamed;

public final class EmptyActionHelper extends ActionHelper {}
