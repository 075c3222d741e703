/*
 * Immutable pair of a flag and a count. Its two constructors differ only in parameter order, and
 * DEFAULT is false with zero.
 */
package unnamed;

public final class IndexedFlag {
    public static final IndexedFlag DEFAULT = new IndexedFlag(false, 0);
    public final boolean enabled;
    public final int count;

    public IndexedFlag(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public IndexedFlag(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
