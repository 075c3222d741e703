/*
 * A bullet or numbered list of an article as displayed: the first number, each item's blocks, and whether it is numbered.
 */
package unnamed;

public final class ListBlock implements ArticleBlock {
    public final int start;
    public final java.util.List items;
    public final boolean ordered;

    public ListBlock(int start, java.util.List items, boolean ordered) {
        this.start = start;
        this.items = items;
        this.ordered = ordered;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ListBlock)) return false;
        ListBlock o = (ListBlock) other;
        return this.start == o.start && java.util.Objects.equals(this.items, o.items) && this.ordered == o.ordered;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(start, items, ordered);
    }

    @Override
    public String toString() {
        return "ListBlock(start=" + start + ", items=" + items + ", ordered=" + ordered + ")";
    }
}
