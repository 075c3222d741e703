/*
 * Holds one shared g31 instance created with the value true.
 */
package unnamed;

public abstract class BooleanStates {
    public static final g31 TRUE_STATE = new g31((Object)true);
}
