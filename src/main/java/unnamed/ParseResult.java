/*
 * A note parsed for display: its reading time in minutes and its display blocks.
 */
package unnamed;

public final class ParseResult {
    public final int level;
    public final java.util.List blocks;

    public ParseResult(int level, java.util.List blocks) {
        this.level = level;
        this.blocks = blocks;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParseResult)) return false;
        ParseResult o = (ParseResult) other;
        // Both fields must match: level by int value and blocks by the list's own equals, which
        // for ordinary lists means the same blocks in the same order.
        return this.level == o.level && java.util.Objects.equals(this.blocks, o.blocks);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes level and combines it with blocks, the same two fields equals
        // compares.
        return java.util.Objects.hash(level, blocks);
    }

    @Override
    public String toString() {
        return "ParseResult(level=" + level + ", blocks=" + blocks + ")";
    }
}
