/*
 * Immutable value of six packed longs: four edges plus horizontal and vertical values, compared
 * field by field.
 */
package unnamed;

public final class InsetsValues {
    public final long start;
    public final long top;
    public final long end;
    public final long bottom;
    public final long horizontal;
    public final long vertical;

    public InsetsValues(long start, long top, long end, long bottom, long horizontal, long vertical) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /**
     * Equal only when all six fields match under LongBits.equal, so equals and hashCode cover the
     * same fields.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InsetsValues)) return false;
        InsetsValues that = (InsetsValues) other;
        int stable = ColorValue.stable;
        return LongBits.equal(this.start, that.start)
                && LongBits.equal(this.top, that.top)
                && LongBits.equal(this.end, that.end)
                && LongBits.equal(this.bottom, that.bottom)
                && LongBits.equal(this.horizontal, that.horizontal)
                && LongBits.equal(this.vertical, that.vertical);
    }

    /**
     * Folds start, top, end, bottom and horizontal in that order, passing 31 to each
     * HashUtil.combine step, then adds vertical's hash last. Reordering these steps changes every
     * hash value.
     */
    public final int hashCode() {
        int stable = ColorValue.stable;
        int result = Long.hashCode(this.start) * 31;
        result = HashUtil.combine(result, 31, this.top);
        result = HashUtil.combine(result, 31, this.end);
        result = HashUtil.combine(result, 31, this.bottom);
        result = HashUtil.combine(result, 31, this.horizontal);
        return Long.hashCode(this.vertical) + result;
    }
}
