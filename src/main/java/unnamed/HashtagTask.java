/*
 * HashtagTask: the suspend body (kind 12) FeedViewModel2's constructor launches on its search
 * store's hashtag search, in that search's own scope. The tree holds no body for it, and the search
 * needs none: it follows the relay list from its start and loads its profile index on the first
 * search by name (ProfileIndex.search), so the task ends at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HashtagTask implements Function2 {
    public final Object search;
    public final byte kind;

    public HashtagTask(Object search, Object continuation, byte kind) {
        this.search = search;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
