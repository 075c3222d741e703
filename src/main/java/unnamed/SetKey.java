/*
 * Key made of a set plus an optional owner. Equality requires equal sets and equal owners, with a
 * null owner allowed. EMPTY has an empty set and no owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class SetKey {
    public static final SetKey EMPTY = new SetKey(CollectionUtils.toSet(new ArrayList()), null);
    public final Set keys;
    public final Objects2 owner;

    public SetKey(Set keys, Objects2 owner) {
        this.keys = keys;
        this.owner = owner;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof SetKey) {
            SetKey setKey = (SetKey) obj;
            if (setKey.keys.equals(this.keys) && Objects2.areEqual(setKey.owner, this.owner)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // A null owner adds 0. For example, EMPTY hashes to (0 + 1517) * 41 = 62197, because an
        // empty set's hashCode is 0.
        int hashCode = (this.keys.hashCode() + 1517) * 41;
        Objects2 key = this.owner;
        return hashCode + (key != null ? key.hashCode() : 0);
    }
}
