/*
 * Value pair of the read and write relay lists. Equality and hashing use both lists, and toString
 * shows each list under read and write.
 */
package unnamed;

import java.util.List;

public final class RelayList {
    public final List readRelays;
    public final List writeRelays;


    public RelayList(List readRelays, List writeRelays) {
        this.readRelays = readRelays;
        this.writeRelays = writeRelays;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is always equal. Any non-RelayList, including null, is unequal.
        // Otherwise both lists must be equal in order, and a null read list would throw at equals.
        if (this != other) {
            boolean z = other instanceof RelayList;
            if (!z) {
                return false;
            }
            if (z) {
                RelayList that = (RelayList) other;

                List readRelays = this.readRelays;
                List list2 = that.readRelays;
                if (readRelays.equals(list2) && this.writeRelays.equals(that.writeRelays)) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes hash(read) * 31 + hash(write), so swapping the two lists usually changes the
        // hash.
        return this.writeRelays.hashCode() + (this.readRelays.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RelayList(read=" + this.readRelays + ", write=" + this.writeRelays + ")";
    }
}
