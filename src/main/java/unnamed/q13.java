/*
 * q13: R8's holder of a set CollectionsBuilderKt.resolveDisplayText loads before it strips a note's
 * previewed link from the shown text and then drops unread (what the set held is not in the first
 * commit; nothing else reads it). It stays empty.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class q13 {
    public static final Set a = Collections.emptySet();

    private q13() {
    }
}
