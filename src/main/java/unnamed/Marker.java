/*
 * A position remembered in a Timeline by the item it points at.
 */
package unnamed;

public final class Marker {
    public final Object item;

    public Marker(Object item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Marker)) return false;
        Marker o = (Marker) other;
        return java.util.Objects.equals(item, o.item);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(item);
    }

    @Override
    public String toString() {
        return "Marker(item=" + item + ")";
    }
}
