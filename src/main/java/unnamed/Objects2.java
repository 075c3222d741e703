/*
 * Null-safe equality, as Kotlin's == compiles to (Intrinsics.areEqual): two nulls are equal, a null
 * and a non-null are not, and otherwise the first value's equals decides. j is the discover
 * section's "Show all" label.
 */
package unnamed;

public final class Objects2 {
    /** The discover section's "Show all" label (DiscoverButtonContent kind 1). */
    public static final androidx.compose.runtime.internal.ComposableLambda j = DiscoverLabels.showAll;

    private Objects2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The same check under the name the key iterator uses. */
    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }
}
