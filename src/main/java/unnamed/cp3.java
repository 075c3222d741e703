/*
 * An item a collector received, with the tag it was collected under.
 */
package unnamed;

public final class cp3 {
    public final Object item;
    public final q26 tag;

    public cp3(Object item, q26 tag) {
        this.item = item;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof cp3)) return false;
        cp3 o = (cp3) other;
        return java.util.Objects.equals(item, o.item) && java.util.Objects.equals(tag, o.tag);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(item, tag);
    }

    @Override
    public String toString() {
        return "cp3(item=" + item + ", tag=" + tag + ")";
    }
}
