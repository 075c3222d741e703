/*
 * Holds one ChildNode built with 0, created once when the class loads and shared by all users.
 */
package unnamed;

public abstract class Defaults6 {
    public static final ChildNode defaults = new ChildNode(0);
}
