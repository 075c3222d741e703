/*
 * The empty set (Kotlin's EmptySet): no contacts, no pending selection.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class NoProfiles {
    private NoProfiles() {
    }

    public static final Set INSTANCE = SetsKt.emptySet();
}
