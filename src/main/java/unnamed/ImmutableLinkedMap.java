/*
 * A LinkedHashMap that keeps insertion order and can be frozen. Its mutable flag is checked by
 * clear, put, putAll and remove, which throw UnsupportedOperationException once the flag is false.
 * EMPTY is a shared frozen empty instance, and mutableCopy gives a writable copy. equals compares
 * byte[] values by content, and hashCode hashes both byte[] keys and byte[] values by content, so
 * maps holding equal byte arrays compare and hash alike.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
    /**
     * Shared empty instance. Its flag is cleared in the static block, so clear, put, putAll and
     * remove on it throw.
     */
    public static final ImmutableLinkedMap EMPTY;
    public boolean mutable;

    static {
        (EMPTY = new ImmutableLinkedMap()).mutable = false;
    }

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * No flag is set here, so mutable keeps the boolean default false and the new map starts
     * frozen until mutableCopy or a caller turns it on.
     */
    public ImmutableLinkedMap(final Map map) {
        super(map);
    }

    /**
     * An empty source yields a fresh map through the no-argument constructor, which is already
     * mutable. Otherwise the copy keeps this map's entries in order and is then made writable, so
     * writing to it leaves this map alone.
     */
    public final ImmutableLinkedMap mutableCopy() {
        if (this.isEmpty()) {
            return new ImmutableLinkedMap();
        }
        final ImmutableLinkedMap immutableLinkedMap = new ImmutableLinkedMap(this);
        immutableLinkedMap.mutable = true;
        return immutableLinkedMap;
    }

    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // Empty maps answer with Collections.EMPTY_SET. This lets equals return true right after
        // the size check, and lets hashCode return 0.
        return this.isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        final Map map = (Map) o;
        if (this == map) {
            return true;
        }
        if (this.size() != map.size()) {
            return false;
        }
        // Keys are matched with containsKey and get on the other map, so key matching follows that
        // map's rules. Only values get the byte[] content comparison.
        Iterator<Map.Entry> iterator = this.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = iterator.next();
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            final Object value = entry.getValue();
            final Object value2 = map.get(entry.getKey());
            // byte arrays are compared by content
            if (value instanceof byte[] && value2 instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) value2)) {
                    return false;
                }
            } else if (!value.equals(value2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final Iterator<Map.Entry> iterator = this.entrySet().iterator();
        int n = 0;
        while (true) {
            int n2 = n;
            if (!iterator.hasNext()) {
                return n2;
            }
            final Map.Entry entry = iterator.next();
            final Object key = entry.getKey();
            int n3;
            // Byte arrays hash by content: start at the length, then apply h = h*31 + byte for
            // each byte, and turn 0 into 1. Example: {1, 2} gives 2*31+1 = 63, then 63*31+2 =
            // 1955; an empty array gives 1.
            if (key instanceof byte[]) {
                final byte[] array = (byte[]) key;
                final int length = array.length;
                final Charset charset = CharsetHolder.charset;
                n3 = length;
                for (int i = 0; i < length; ++i) {
                    n3 = n3 * 31 + array[i];
                }
                if (n3 == 0) {
                    n3 = 1;
                }
            } else {
                n3 = key.hashCode();
            }
            final Object value = entry.getValue();
            int n4;
            if (value instanceof byte[]) {
                final byte[] array2 = (byte[]) value;
                final int length2 = array2.length;
                final Charset charset2 = CharsetHolder.charset;
                int n5 = length2;
                for (int j = 0; j < length2; ++j) {
                    n5 = n5 * 31 + array2[j];
                }
                if ((n4 = n5) == 0) {
                    n4 = 1;
                }
            } else {
                n4 = value.hashCode();
            }
            // Each entry adds key hash XOR value hash, and addition ignores order, so the result
            // does not depend on iteration order.
            n = n2 + (n3 ^ n4);
        }
    }

    @Override
    public final Object put(final Object o, final Object o2) {
        this.checkMutable();
        final Charset charset = CharsetHolder.charset;
        // getClass() throws NullPointerException for a null key or value before super.put can
        // store it.
        o.getClass();
        o2.getClass();
        return super.put(o, o2);
    }

    @Override
    public final void putAll(final Map map) {
        // Every key and value of the argument is checked first, so a null anywhere throws before
        // any entry is added.
        this.checkMutable();
        for (final Object next : map.keySet()) {
            final Charset charset = CharsetHolder.charset;
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(final Object o) {
        this.checkMutable();
        return super.remove(o);
    }
}
