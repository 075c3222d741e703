/*
 * Structural equality as a snapshot state's mutation policy: x is the one instance, which counts two
 * values as the same when they are equal (Compose's structuralEqualityPolicy).
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import kotlin.jvm.internal.Intrinsics;

public final class StructuralEqualityPolicy implements SnapshotMutationPolicy {
    public static final StructuralEqualityPolicy x = new StructuralEqualityPolicy();

    private StructuralEqualityPolicy() {
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    @Override
    public Object merge(Object previous, Object current, Object applied) {
        // No merge: a conflicting write fails as it does under structural equality.
        return null;
    }

    @Override
    public String toString() {
        return "StructuralEqualityPolicy";
    }
}
