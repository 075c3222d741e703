/*
 * SearchJob: the suspend bodies (kinds 1 to 7) FeedViewModel2's constructor launches on its search
 * store. No creator in the tree builds FeedViewModel2 and the tree holds none of these bodies, so
 * running one is an error rather than a guess.
 */
package unnamed;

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
        throw new IllegalStateException("SearchJob kind " + kind + ": FeedViewModel2 is built by no creator in the tree");
    }
}
