/*
 * A block quote of an article as displayed: the blocks inside it.
 */
package unnamed;

public final class QuoteBlock implements ArticleBlock {
    public final java.util.List blocks;

    public QuoteBlock(java.util.List blocks) {
        this.blocks = blocks;
    }

    /**
     * Two quotes are equal when their blocks lists are equal by List.equals, element by element;
     * two null lists also count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuoteBlock)) return false;
        QuoteBlock o = (QuoteBlock) other;
        return java.util.Objects.equals(this.blocks, o.blocks);
    }

    /**
     * Objects.hash wraps blocks in a one-element array, giving 31 plus the list's hash (31 when
     * null), which agrees with equals.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(blocks);
    }

    @Override
    public String toString() {
        return "QuoteBlock(blocks=" + blocks + ")";
    }
}
