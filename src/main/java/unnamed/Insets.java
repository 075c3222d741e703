/*
 * Immutable value holding four long edges, compared and hashed field by field. copyWith replaces
 * only top and bottom and treats 16 as "keep the current value". equals checks each edge through
 * c56.a, and hashCode folds left, top and right with HashUtil.mixLong, then adds bottom's hash.
 */
package unnamed;

public final class Insets {
    public final long left;
    public final long top;
    public final long right;
    public final long bottom;

    public Insets(long left, long top, long right, long bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * left and right are always copied. Example: copyWith(i, 16L, 5L) keeps i.top and sets bottom
     * to 5, so an edge value of exactly 16 can't be set through this method.
     */
    public static Insets copyWith(Insets insets, long newTop, long newBottom) {
        long left = insets.left;
        long right = insets.right;
        // 16L means "not given": keep the current value.
        if (newTop == 16L) {
            newTop = insets.top;
        }
        if (newBottom == 16L) {
            newBottom = insets.bottom;
        }
        return new Insets(left, newTop, right, newBottom);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof Insets)) {
            return false;
        }
        Insets other = (Insets) obj;
        int ignored = n80.h;
        // Edges are compared in the order left, top, right, bottom, stopping at the first
        // mismatch.
        return c56.a(this.left, other.left) && c56.a(this.top, other.top) && c56.a(this.right, other.right) && c56.a(this.bottom, other.bottom);
    }

    public final int hashCode() {
        int ignored = n80.h;
        return Long.hashCode(this.bottom) + HashUtil.mixLong(HashUtil.mixLong(Long.hashCode(this.left) * 31, 31, this.top), 31, this.right);
    }
}
