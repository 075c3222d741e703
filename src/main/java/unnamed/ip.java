/*
 * A read-only collection view of an array, for copying varargs into a list (Kotlin's
 * ArrayAsCollection): toArray hands out the array itself when it holds varargs already copied for
 * the call, and a copy otherwise.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public final class ip extends AbstractCollection {
    public final Object[] values;
    public final boolean isVarargs;

    public ip(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public Object[] toArray() {
        if (isVarargs && values.getClass() == Object[].class) {
            return values;
        }
        return Arrays.copyOf(values, values.length, Object[].class);
    }
}
