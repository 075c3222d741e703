/*
 * Immutable pair of two values of any type; its equality is identity.
 */
package unnamed;

public final class ValuePair {
    public final Object first;
    public final Object second;
    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
