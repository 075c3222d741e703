/*
 * An observer a screen controller registers while it is on (SuspendFunctionAdapter kind 11).
 */
package unnamed;

public final class Observer {
}
