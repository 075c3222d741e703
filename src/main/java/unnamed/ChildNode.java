/*
 * A set of child keys in open-addressing form (androidx.collection's scatter set layout): keys in
 * slots, and one control byte per slot in the control words (a byte below 0x80 marks a used slot).
 */
package unnamed;

public final class ChildNode {
    public Object[] keys = new Object[0];
    public long[] controlBytes = new long[] {0x8080808080808080L, 0x8080808080808080L};

    /** Empties every slot. */
    public void clear() {
        java.util.Arrays.fill(this.keys, null);
        java.util.Arrays.fill(this.controlBytes, 0x8080808080808080L);
    }
}
