/*
 * The sort keys of a PendingDm, one per kind: 8 its creation time, 9 the time it was stored (the
 * tie-break between messages created in the same second).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PendingDmSelector implements Function1<PendingDm, Comparable<?>> {
    public final byte kind;

    public PendingDmSelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Comparable<?> invoke(PendingDm dm) {
        return kind == 8 ? Long.valueOf(dm.createdAt) : Long.valueOf(dm.storedAt);
    }
}
