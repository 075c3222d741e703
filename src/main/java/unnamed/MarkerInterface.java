/*
 * Adds no members, so implementers carry only the Lifecycle contract.
 */
package unnamed;

public interface MarkerInterface extends Lifecycle {
}
