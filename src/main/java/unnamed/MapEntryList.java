/*
 * Presents every other element of a flat array as a fixed-size list. It reads the even slots or,
 * when the flag is set, the odd slots.
 */
package unnamed;

import java.util.Objects;

public final class MapEntryList extends j32 {
    public final transient Object[] data;
    public final transient boolean useOddSlots;
    public final transient int entryCount;

    public MapEntryList(Object[] data, int useOddSlots, int entryCount) {
        this.data = data;
        // Any nonzero int selects the odd slots.
        this.useOddSlots = useOddSlots != 0;
        this.entryCount = entryCount;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }

    @Override
    public final boolean g() {
        return true;
    }

    @Override
    public final Object get(int index) {
        j71.u(index, this.entryCount);
        int offset = this.useOddSlots ? 1 : 0;
        // Index 2 maps to slot 4, or to slot 5 with odd slots. requireNonNull then throws if that
        // slot holds null.
        int pos = (index * 2) + offset;
        Object value = this.data[pos];
        Objects.requireNonNull(value);
        return value;
    }
}
