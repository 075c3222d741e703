/*
 * Returns the Slot stored for an int key, creating and storing a new one on first request so
 * repeat calls share it; slots must be set beforehand.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class KeyedPool {
    public int size;
    public Set keys;
    public SparseArray slots;

    public final Slot slotFor(int axis) {
        SparseArray $this$slotFor = this.slots;
        Slot result = (Slot) $this$slotFor.get(axis);
        if (result == null) {
            result = new Slot();
            $this$slotFor.put(axis, result);
        }
        return result;
    }
}
