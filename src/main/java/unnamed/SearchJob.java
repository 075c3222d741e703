/*
 * SearchJob: the suspend bodies (kinds 1 to 7) FeedViewModel2's constructor launches on its search
 * store. The tree holds none of these bodies, and the store needs none of them: it runs each
 * search, page and note action itself when the screen asks (SearchViewModel.search, refresh,
 * requestHashtagFeed, onActionResult), so each job ends at once and the screen is not held up.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchJob implements Function2 {
    public final Object store;
    public final byte kind;

    public SearchJob(Object store, Object continuation, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
