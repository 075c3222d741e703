/*
 * An on/off state whose changes SuspendFunctionAdapter kinds 10 and 11 act on.
 */
package unnamed;

public interface ToggleState {
    boolean isEnabled();
}
