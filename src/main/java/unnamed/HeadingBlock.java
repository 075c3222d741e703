/*
 * A heading of an article as displayed: level 1 to 3 and its styled text.
 */
package unnamed;

public final class HeadingBlock implements ArticleBlock {
    public final int level;
    public final StyledText text;

    public HeadingBlock(int level, StyledText text) {
        this.level = level;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HeadingBlock)) return false;
        HeadingBlock o = (HeadingBlock) other;
        // Both fields must match; Objects.equals makes two null texts equal instead of throwing.
        return this.level == o.level && java.util.Objects.equals(this.text, o.text);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal headings hash alike.
        return java.util.Objects.hash(level, text);
    }

    @Override
    public String toString() {
        return "HeadingBlock(level=" + level + ", text=" + text + ")";
    }
}
