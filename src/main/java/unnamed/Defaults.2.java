/*
 * Exposes zero as the default index, assigned once when the class is loaded.
 */
package unnamed;

public abstract class Defaults {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new IndexHolder(0);
    }
}
