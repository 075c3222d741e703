/*
 * A key made from another key plus an integer index. Two such keys are equal only when their base
 * keys are equal and their indices match.
 */
package unnamed;

public final class IndexedKey extends Key {
    public final Key base;
    public final int index;

    public IndexedKey(Key key, int i) {
        this.base = key;
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IndexedKey) {
            IndexedKey indexedKey = (IndexedKey) obj;
            if (indexedKey.base.equals(this.base)) {
                int i = this.index;
                int i2 = indexedKey.index;
                if (i == i2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal keys always give equal hashes. Example: base hash 10 and index 2 give 10 + 62 =
        // 72. Large values wrap around under int overflow.
        return this.base.hashCode() + (this.index * 31);
    }
}
