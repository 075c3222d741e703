/*
 * The three Symbol objects are built once, when the class is initialized, and shared through static
 * fields.
 */
package unnamed;
import kotlinx.coroutines.internal.Symbol;

// Marker symbols for the null, uninitialized and done states.
public abstract class om4 {
    public static final Symbol a = new Symbol("NULL");
    public static final Symbol b = new Symbol("UNINITIALIZED");
    public static final Symbol c = new Symbol("DONE");
}
