/*
 * Lazily creates and caches a Slot per integer key in a SparseArray; slotAt returns the existing
 * slot or inserts a new one.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseSlots {
    public SparseArray slots;
    public int size;
    public Set keys;

    public final Slot slotAt(final int i) {
        final SparseArray sparseArray = this.slots;
        Slot slot = (Slot) sparseArray.get(i);
        if (slot == null) {
            slot = new Slot();
            sparseArray.put(i, slot);
        }
        return slot;
    }
}
