/*
 * Kotlin's Iterable.zip under the name WatcherTask calls it by: the pairs come as EventPair (the
 * tree's Kotlin Pair, first and second), in an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class _Utils {
    private _Utils() {
    }

    public static ArrayList zip(Iterable first, Iterable second) {
        return new ArrayList(CollectionsKt.zip(first, second, (a, b) -> new EventPair(a, b)));
    }
}
