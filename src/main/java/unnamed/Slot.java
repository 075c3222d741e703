/*
 * An immutable value that identifies a span by key, offset and size, with equality and hashing
 * over all three fields.
 */
package unnamed;

public final class Slot {
    public final Object key;
    public final int offset;
    public final int size;

    public Slot(int offset, int size, Object key) {
        this.key = key;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Slot) {
                Slot other = (Slot) obj;
                // The key is compared with equals and hashed with hashCode, so a null key throws
                // NullPointerException in both methods. Slots with equal keys but a different
                // offset or size are unequal.
                if (this.key.equals(other.key) && this.offset == other.offset && this.size == other.size) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This folds the offset into the key hash times 31, and the size's hash is added
        // last.
        int keyHash = this.key.hashCode() * 31;
        int mixed = (keyHash + Integer.hashCode(this.offset)) * 31;
        return Integer.hashCode(this.size) + mixed;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Slot(key=").append(this.key).append(", offset=").append(this.offset).append(", size=").append(this.size).append(")").toString();
    }
}
