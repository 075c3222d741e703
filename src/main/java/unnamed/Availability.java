/*
 * Whether a loaded screen's action can run: idle, none available, or pending on an action.
 */
package unnamed;

public abstract class Availability {
}
