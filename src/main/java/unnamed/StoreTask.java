/*
 * StoreTask: the suspend bodies FeedViewModel2 launches on its search store: the restore from the
 * saved search (kind 9), the moderation overrides (10) and the pending events handed on when the
 * view model is cleared (8). No creator in the tree builds FeedViewModel2, and the tree holds none
 * of these bodies, so running one is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class StoreTask implements Function2 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public StoreTask(Object first, Object second, Object continuation, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new IllegalStateException("StoreTask kind " + kind + ": FeedViewModel2 is built by no creator in the tree");
    }
}
