/*
 * Mutable holder of a key and a main-axis size, which toString prints as both fields.
 */
package unnamed;

public final class CachedItem {
    public static final Key2 Empty = new Key2((byte) 0);
    public Object key;
    public int mainAxisSize;

    @Override
    public final String toString() {
        return "CachedItem(key=" + this.key + ", mainAxisSize=" + this.mainAxisSize + ")";
    }
}
