/*
 * Immutable key of start time, sequence and end time; ordering uses startUs alone, while equality
 * and hashing use all three fields.
 */
package unnamed;

import java.util.Objects;

public final class SortKey implements Comparable {
    public final long startUs;
    public final long sequence;
    public final long endUs;

    public SortKey(long startUs, long sequence, long endUs) {
        this.startUs = startUs;
        this.sequence = sequence;
        this.endUs = endUs;
    }

    @Override
    public final int compareTo(Object other) {
        long j = this.startUs;
        SortKey sortKey = (SortKey) other;
        long j2 = sortKey.startUs;
        return Long.compare(j, j2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortKey)) {
            return false;
        }
        SortKey sortKey = (SortKey) obj;
        long j3 = sortKey.startUs;
        long j4 = this.startUs;
        if (j4 != j3) {
            return false;
        }
        long j5 = this.sequence;
        long j6 = sortKey.sequence;
        if (j5 != j6) {
            return false;
        }
        long j7 = this.endUs;
        long j8 = sortKey.endUs;
        return j7 == j8;
    }

    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.startUs), Long.valueOf(this.sequence), Long.valueOf(this.endUs));
    }
}
