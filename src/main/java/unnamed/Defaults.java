/*
 * Holds two shared constants: an sm4 instance and a long built with ns0.b.
 * DEFAULT_INDEX exposes zero as the default index, assigned once when the class is loaded.
 */
package unnamed;

public abstract class Defaults {
    public static final sm4 emptyState = new sm4((byte) 28);
    public static final long defaultSpacing = ns0.b(0, 0, 0, 0, 15);
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new IndexHolder(0);
    }
}
