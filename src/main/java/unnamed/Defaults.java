/*
 * Holds two shared constants: an sm4 instance and a long built with ns0.b.
 */
package unnamed;

public abstract class Defaults {
    public static final sm4 emptyState = new sm4((byte) 28);
    public static final long defaultSpacing = ns0.b(0, 0, 0, 0, 15);
}
