/*
 * Merged element tests of the sequence helpers; kind 26 tests for null (a filter that drops the
 * matches keeps the non-null elements).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Predicate implements Function1 {
    public final byte kind;

    public Predicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return Boolean.valueOf(value == null);
    }
}
