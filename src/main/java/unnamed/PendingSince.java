/*
 * Value object pairing a pending count with the newest received-at timestamp. Equality, hash and
 * toString all cover both fields.
 */
package unnamed;

public final class PendingSince {

    public final int count;
    public final long newestReceivedAt;

    public PendingSince(int count, long newestReceivedAt) {
        this.count = count;
        this.newestReceivedAt = newestReceivedAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingSince)) {
            return false;
        }
        PendingSince that = (PendingSince) other;
        if (this.count != that.count) {
            return false;
        }
        return this.newestReceivedAt == that.newestReceivedAt;
    }

    public int hashCode() {
        int result = Integer.hashCode(this.count);
        // For example, count 2 and newestReceivedAt 5 give 2 * 31 + 5 = 67.
        return result * 31 + Long.hashCode(this.newestReceivedAt);
    }

    public String toString() {
        return "PendingSince(count=" + this.count + ", newestReceivedAt=" + this.newestReceivedAt + ")";
    }
}
