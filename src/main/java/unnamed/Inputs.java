/*
 * Immutable value holding the item list, two maps, two sets and a refreshed flag, with value
 * equality, hashing and a readable toString. copy$default builds a modified copy field by field
 * from a bit mask.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class Inputs {
    public final Map about;
    public final List items;
    public final Set own;
    public final Set pending;
    public final Map profiles;
    public final boolean refreshed;

    public Inputs(List list, Map map, Set set, Map map2, Set set2, boolean z) {
        this.items = list;
        this.about = map;
        this.own = set;
        this.profiles = map2;
        this.pending = set2;
        this.refreshed = z;
    }

    // each set bit of the mask keeps the current value instead of the given one
    public static Inputs copy$default(Inputs inputs, List list, LinkedHashMap map, LinkedHashSet set, LinkedHashMap map2, Set set2, int i) {
        // Example: mask 0x3E sets every bit except 1, so only items is taken from list and all
        // other fields, refreshed included, are kept.
        List items = (i & 1) != 0 ? inputs.items : list;
        Map about = (i & 2) != 0 ? inputs.about : map;
        Set own = (i & 4) != 0 ? inputs.own : set;
        Map profiles = (i & 8) != 0 ? inputs.profiles : map2;
        Set pending = (i & 0x10) != 0 ? inputs.pending : set2;
        // refreshed has no parameter: when bit 0x20 is clear the copy is forced to true.
        boolean refreshed = (i & 0x20) != 0 ? inputs.refreshed : true;
        return new Inputs(items, about, own, profiles, pending, refreshed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Inputs)) {
            return false;
        }
        Inputs inputs = (Inputs) obj;
        // Equality is field by field, so two instances built from equal collections compare equal
        // even when they are different objects.
        if (!Intrinsics.areEqual(this.items, inputs.items) || !Intrinsics.areEqual(this.about, inputs.about) || !Intrinsics.areEqual(this.own, inputs.own) || !Intrinsics.areEqual(this.profiles, inputs.profiles) || !Intrinsics.areEqual(this.pending, inputs.pending) || this.refreshed != inputs.refreshed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.items;
        // items is the only field tolerated as null here; a null list hashes as 0, while a null
        // map or set would throw NullPointerException.
        return Boolean.hashCode(this.refreshed) + ((this.pending.hashCode() + ((this.profiles.hashCode() + ((this.own.hashCode() + ((this.about.hashCode() + ((list == null ? 0 : list.hashCode()) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        List list = this.items;
        Map map = this.about;
        Set set = this.own;
        Map map2 = this.profiles;
        Set set2 = this.pending;
        boolean z = this.refreshed;
        return "Inputs(items=" + list + ", about=" + map + ", own=" + set + ", profiles=" + map2 + ", pending=" + set2 + ", refreshed=" + z + ")";
    }
}
