/*
 * A paragraph of an article as displayed.
 */
package unnamed;

public final class ParagraphBlock implements ArticleBlock {
    public final StyledText text;

    public ParagraphBlock(StyledText text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any other type, null included, is unequal; two ParagraphBlocks compare only by text, and
        // Objects.equals lets a null text match another null text.
        if (!(other instanceof ParagraphBlock)) return false;
        ParagraphBlock o = (ParagraphBlock) other;
        return java.util.Objects.equals(this.text, o.text);
    }

    @Override
    public int hashCode() {
        // Hashes the one field that equals compares, so equal blocks always hash alike.
        return java.util.Objects.hash(text);
    }

    @Override
    public String toString() {
        return "ParagraphBlock(text=" + text + ")";
    }
}
