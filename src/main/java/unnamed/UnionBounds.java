/*
 * Combines two size bounds by taking the larger of the two results for every minimum and maximum
 * width and height query. Equality and hashing depend on the ordered pair.
 */
package unnamed;

public final class UnionBounds implements SizeBounds {
    public final SizeBounds first;
    public final SizeBounds second;

    public UnionBounds(SizeBounds first, SizeBounds second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int minWidth(BoundsContext context) {
        return Math.max(this.first.minWidth(context), this.second.minWidth(context));
    }

    @Override
    public final int minHeight(BoundsContext context, BoundsDirection direction) {
        return Math.max(this.first.minHeight(context, direction), this.second.minHeight(context, direction));
    }

    @Override
    public final int maxWidth(BoundsContext context) {
        return Math.max(this.first.maxWidth(context), this.second.maxWidth(context));
    }

    @Override
    public final int maxHeight(BoundsContext context, BoundsDirection direction) {
        return Math.max(this.first.maxHeight(context, direction), this.second.maxHeight(context, direction));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnionBounds)) {
            return false;
        }
        UnionBounds otherUnion = (UnionBounds) other;
        // Order matters: a union of (a, b) does not equal one of (b, a).
        return RuntimeHelpers.areEqual(otherUnion.first, this.first) && RuntimeHelpers.areEqual(otherUnion.second, this.second);
    }

    @Override
    public final int hashCode() {
        int firstHash = this.first.hashCode();
        // With first hashing to 2 and second to 3, the result is 3 * 31 + 2 = 95.
        return this.second.hashCode() * 31 + firstHash;
    }

    @Override
    public final String toString() {
        return "(" + this.first + " ∪ " + this.second + ")";
    }
}
