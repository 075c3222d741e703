/*
 * Implements ActionScope without adding any state or behavior.
 */
package unnamed;

public final class EmptyActionScope implements ActionScope {
}
