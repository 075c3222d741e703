/*
 * The three xf1 objects are built once, when the class is initialized, and shared through static
 * fields.
 */
package unnamed;

// Marker symbols for the null, uninitialized and done states.
public abstract class om4 {
    public static final xf1 a = new xf1("NULL", (byte) 5);
    public static final xf1 b = new xf1("UNINITIALIZED", (byte) 5);
    public static final xf1 c = new xf1("DONE", (byte) 5);
}
