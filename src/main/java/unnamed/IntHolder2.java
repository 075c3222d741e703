/*
 * Immutable holder for a single int value.
 */
package unnamed;

public final class IntHolder2 {
    public final int value;

    public IntHolder2(int value) {
        this.value = value;
    }
}
