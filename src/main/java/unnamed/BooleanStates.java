/*
 * Holds one shared g31 instance created with the value true.
 */
package unnamed;
import coil3.Extras;

public abstract class BooleanStates {
    public static final Extras.Key TRUE_STATE = new Extras.Key((Object)true);
}
