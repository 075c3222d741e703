/*
 * An item a collector received, with the tag it was collected under.
 */
package unnamed;

/**
 * Pairs a received item with its tag. Two instances are equal when both their items and their tags
 * are equal, and either field may be null.
 */
public final class TaggedItem {
    public final Object item;
    public final q26 tag;

    public TaggedItem(Object item, q26 tag) {
        this.item = item;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TaggedItem)) return false;
        TaggedItem o = (TaggedItem) other;
        return java.util.Objects.equals(item, o.item) && java.util.Objects.equals(tag, o.tag);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs give equal hash codes.
        return java.util.Objects.hash(item, tag);
    }

    @Override
    public String toString() {
        return "TaggedItem(item=" + item + ", tag=" + tag + ")";
    }
}
