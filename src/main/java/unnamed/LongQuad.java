/*
 * Immutable holder of four long values, compared and hashed field by field.
 */
package unnamed;

public final class LongQuad {

    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long j2, long j3, long j4, long j5) {
        this.first = j2;
        this.second = j3;
        this.third = j4;
        this.fourth = j5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null obj fails instanceof as well, so anything that is not a LongQuad is unequal.
            if (obj != null && (obj instanceof LongQuad)) {
                LongQuad longQuad = (LongQuad) obj;
                long j2 = this.first;
                long j3 = longQuad.first;
                int h2 = Delay.defaultValue;
                // Every field must match through LongComparer.areEqual, checked from first to
                // fourth; the first mismatch returns false.
                if (!LongComparer.areEqual(j2, j3) || !LongComparer.areEqual(this.second, longQuad.second) || !LongComparer.areEqual(this.third, longQuad.third) || !LongComparer.areEqual(this.fourth, longQuad.fourth)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h2 = Delay.defaultValue;
        // Folds first, second and third in that order through combineLong with multiplier 31, then
        // adds the plain hash of fourth, so all four fields feed the hash just as they feed
        // equals.
        return Long.hashCode(this.fourth) + HashCombiner.combineLong(HashCombiner.combineLong(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
    }
}
