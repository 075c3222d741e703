/*
 * Holds an integer constant of zero; loading the class also constructs a GrowableIntArray that is
 * then discarded.
 */
package unnamed;

public abstract class SharedConstants {
    public static final int DEFAULT = 0;

    static {
        new GrowableIntArray(0);
    }
}
