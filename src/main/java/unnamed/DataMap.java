/*
 * Wraps a string-keyed map of arbitrary values, copied into a new HashMap when constructed.
 * Equality compares key sets first and then each value, using deep content for Object[] values.
 * The hash code follows the same array rule so that equal maps hash alike. The shared EMPTY
 * instance is built from an empty map and passed to MediaViews.validate before it is published.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class DataMap {
    public static final DataMap EMPTY;
    public final HashMap<String, Object> values;

    static {
        DataMap empty = new DataMap(new LinkedHashMap());
        MediaViews.validate(empty);
        EMPTY = empty;
    }

    public DataMap(DataMap dataMap) {
        // Calling getClass throws NullPointerException for a null argument before any copy is
        // made.
        dataMap.getClass();
        // The copy is shallow, so later changes to the source map's entries don't reach this map,
        // but the value objects themselves are shared.
        this.values = new HashMap<>(dataMap.values);
    }

    public DataMap(LinkedHashMap linkedHashMap) {
        this.values = new HashMap<>(linkedHashMap);
    }

    public final boolean isString(String str) {
        Object result = values.get(str);
        return result != null && String.class.isAssignableFrom(result.getClass());
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !DataMap.class.equals(o.getClass())) return false;

        HashMap hashMap1 = this.values;
        HashMap hashMap2 = ((DataMap)o).values;
        // Matching key sets are required first, so the loop over this map's keys also covers every
        // key of the other map.
        if (!Objects2.areEqual(hashMap1.keySet(), hashMap2.keySet())) return false;

        Iterator it = hashMap1.keySet().iterator();
        while(it.hasNext()) {
            String key = (String)it.next();
            Object value = hashMap1.get(key);
            Object otherValue = hashMap2.get(key);
            boolean z;
            if (value != null && otherValue != null) {
                // Arrays are compared by content, everything else by equals
                if (value instanceof Object[] && otherValue instanceof Object[]) {
                    z = ArrayUtils.contentDeepEquals((Object[])value, (Object[])otherValue);
                } else {
                    z = value.equals(otherValue);
                }
            } else {
                // When either value is null, the values count as equal only if both are null.
                z = value == otherValue;
            }

            if (!z) return false;
        }

        return true;
    }

    public int hashCode() {
        int result = 0;
        for (Object obj : this.values.entrySet()) {
            Object value = ((Map.Entry)obj).getValue();
            if (value instanceof Object[]) {
                // Follows the Map.Entry rule of key hash XOR value hash, but hashes arrays by deep
                // content, so arrays that compare equal in equals also produce equal hashes.
                result += Arrays.deepHashCode((Object[])value) ^ Objects.hashCode(((Map.Entry)obj).getKey());
            } else {
                result += ((Map.Entry)obj).hashCode();
            }
        }

        // The sum is independent of iteration order, and scaling it by 31 keeps equal maps at
        // equal hashes.
        result *= 31;
        return result;
    }

    public String toString() {
        return "Data {" + CollectionUtils.joinToString(this.values.entrySet(), null, null, null, new RustFutureSignal((byte)2), 31) + "}";
    }
}
