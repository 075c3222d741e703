/*
 * StoreCallback: the listener FeedViewModel2 (kind 7) adds to its search store's observers over the
 * store's results. No creator in the tree builds FeedViewModel2 and the tree holds no body for
 * the listener, so running it is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class StoreCallback implements Function1 {
    public final Object results;
    public final byte kind;

    public StoreCallback(Object results, byte kind) {
        this.results = results;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        throw new IllegalStateException("StoreCallback kind " + kind + ": FeedViewModel2 (kind 7) registers with its search store's observers is selected by no creator in the tree");
    }
}
