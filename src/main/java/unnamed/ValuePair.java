/*
 * Immutable pair of an ItemKey and a ue3; its equality is identity.
 */
package unnamed;

public final class ValuePair {
    public final ItemKey first;
    public final ue3 second;
    public ValuePair(ItemKey first, ue3 second) {
        this.first = first;
        this.second = second;
    }
}
