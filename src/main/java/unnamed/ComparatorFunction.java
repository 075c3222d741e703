/*
 * Adapts one of three shared comparison functions to BiFunction, picked by kind: 0 uses
 * NumericComparator, 1 uses RelayMarker, any other value TimestampComparator, with each result
 * cast to Integer.
 */
package unnamed;

import java.util.function.BiFunction;

public final class ComparatorFunction implements BiFunction {
    public final byte kind;

    public ComparatorFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return (Integer) NumericComparator.INSTANCE.invoke(obj, obj2);
            case 1:
                return (Integer) RelayMarker.INSTANCE.invoke(obj, obj2);
            default:
                return (Integer) TimestampComparator.INSTANCE.invoke(obj, obj2);
        }
    }
}
